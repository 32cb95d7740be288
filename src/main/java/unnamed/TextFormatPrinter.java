/*
 * Renders a message as protobuf-style text by reflection. printToString writes a "# " header, then
 * printMessage walks the message's getters and hands each present value to printField. printField
 * formats strings, bytes, lists, maps and nested messages, recursing into printMessage with two
 * more spaces of indent. Every field starts with a newline plus its indent, so the output has one
 * field per line and nested blocks close at the parent's indent. Field names are getter names
 * converted to snake_case, and the shared spaces array supplies the indentation.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextFormatPrinter {
    private TextFormatPrinter() {
    }

    /**
     * The header has no trailing newline; the first field's leading newline ends it. For example,
     * str "x" with one int field count=3 gives "# x\ncount: 3".
     */
    public static String printToString(MessageLite message, String str) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ").append(str);
        printMessage(message, builder, 0);
        return builder.toString();
    }

    /**
     * Writes indent spaces in chunks no longer than the 80-char spaces array, so any depth works:
     * 100 gives 80 then 20. Zero or a negative value writes nothing.
     */
    public static void appendIndent(int indent, StringBuilder builder) {
        while (indent > 0) {
            int length = spaces.length;
            if (indent > length) {
                indent -= spaces.length;
                length = spaces.length;
            } else {
                length = indent;
                indent = 0;
            }
            builder.append(spaces, 0, length);
        }
    }

    /**
     * Decides presence for fields that have no has-method. Floats and doubles compare raw bits, so
     * -0.0 and NaN count as set and are printed. Types not listed here, such as Long, are never
     * treated as default. A message counts as default only when it is the default instance itself,
     * not an equal copy.
     */
    public static boolean isDefaultValue(Object obj) {
        if (obj instanceof Boolean) {
            return !((Boolean) obj);
        }
        if (obj instanceof Integer) {
            return ((Integer) obj) == 0;
        }
        if (obj instanceof Float) {
            return Float.floatToRawIntBits(((Float) obj)) == 0;
        }
        if (obj instanceof Double) {
            return Double.doubleToRawLongBits(((Double) obj)) == 0;
        }
        if (obj instanceof String) {
            return obj.equals("");
        }
        if (obj instanceof ByteString) {
            return obj.equals(ByteString.EMPTY);
        }
        if (obj instanceof MessageLite) {
            return obj == ((MessageLite) obj).getDefaultInstanceForType();
        }
        if (obj instanceof Enum) {
            return ((Enum) obj).ordinal() == 0;
        }
        return false;
    }

    /**
     * Lowercases the first char and puts an underscore before every later uppercase char. "FooBar"
     * gives "foo_bar" and "URLValue" gives "u_r_l_value"; digits and brackets such as "[5]" pass
     * through unchanged.
     */
    public static String toSnakeCase(String name) {
        if (name.isEmpty()) {
            return name;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Character.toLowerCase(name.charAt(0)));
        for (int i = 1; i < name.length(); i++) {
            char ch2 = name.charAt(i);
            if (Character.isUpperCase(ch2)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(ch2));
        }
        return builder.toString();
    }

    /**
     * A list repeats the same field name once per element, and a map prints one key/value block
     * per entry, each through a recursive call at the same indent. An empty list or map therefore
     * prints nothing.
     */
    public static void printField(StringBuilder builder, int i, String str, Object obj) {
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                printField(builder, i, str, it.next());
            }
        } else if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                printField(builder, i, str, (Map.Entry) it2.next());
            }
        } else {
            builder.append('\n');
            appendIndent(i, builder);
            builder.append(toSnakeCase(str));
            if (obj instanceof String) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeString(((String) obj)));
                builder.append('\"');
            } else if (obj instanceof ByteString) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes(((ByteString) obj)));
                builder.append('\"');
            } else if (obj instanceof GeneratedMessage) {
                builder.append(" {");
                // A nested message recurses two spaces deeper and closes with a brace at this
                // field's indent.
                printMessage(((GeneratedMessage) obj), builder, i + 2);
                builder.append("\n");
                appendIndent(i, builder);
                builder.append("}");
            } else if (obj instanceof Map.Entry) {
                builder.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                int i2 = i + 2;
                printField(builder, i2, "key", entry.getKey());
                printField(builder, i2, "value", entry.getValue());
                builder.append("\n");
                appendIndent(i, builder);
                builder.append("}");
            } else {
                // Numbers, booleans, enums and any other value are written with their toString.
                builder.append(": ").append(obj);
            }
        }
    }

    /**
     * Only non-static methods with names of three or more chars count. Any method starting with
     * "set" is recorded by name, whatever its visibility or parameters. Public no-arg has* and
     * get* methods are kept, with the getters in a TreeMap so fields print in alphabetical getter
     * order.
     */
    public static void printMessage(MessageLite messageLite, StringBuilder builder, int i) {
        Set<String> treeSet = new HashSet<>();
        Map<String, Method> hashMap = new HashMap<>();
        Map<String, Method> treeMap = new TreeMap<>();
        for (Method method4 : messageLite.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method4.getModifiers()) && method4.getName().length() >= 3) {
                if (method4.getName().startsWith("set")) {
                    treeSet.add(method4.getName());
                } else if (Modifier.isPublic(method4.getModifiers()) && method4.getParameterTypes().length == 0) {
                    if (method4.getName().startsWith("has")) {
                        hashMap.put(method4.getName(), method4);
                    } else if (method4.getName().startsWith("get")) {
                        treeMap.put(method4.getName(), method4);
                    }
                }
            }
        }
        for (Map.Entry<String, Method> entry : treeMap.entrySet()) {
            String substring2 = entry.getKey().substring(3);
            // Repeated fields: getTagsList returning List prints each element as "tags".
            // *OrBuilderList views and a bare getList are excluded.
            if (substring2.endsWith("List") && !substring2.endsWith("OrBuilderList") && !substring2.equals("List")) {
                Method method3 = entry.getValue();
                if (method3 != null && method3.getReturnType().equals(List.class)) {
                    printField(builder, i, substring2.substring(0, substring2.length() - 4), GeneratedMessage.invokeGetter(method3, messageLite));
                    continue;
                }
            }
            // Map fields: a public, non-deprecated getLabelsMap returning Map prints its entries
            // as "labels".
            if (substring2.endsWith("Map") && !substring2.equals("Map")) {
                Method method2 = entry.getValue();
                if (method2 != null && method2.getReturnType().equals(Map.class) && !method2.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method2.getModifiers())) {
                    printField(builder, i, substring2.substring(0, substring2.length() - 3), GeneratedMessage.invokeGetter(method2, messageLite));
                    continue;
                }
            }
            // A getter is skipped unless a setter with the same suffix exists, e.g. getFoo prints
            // only if setFoo exists. getXBytes is also skipped when getX exists, so a string field
            // is not printed twice.
            if (!treeSet.contains("set" + substring2)
                    || substring2.endsWith("Bytes") && treeMap.containsKey("get" + substring2.substring(0, substring2.length() - 5))) {
                continue;
            }
            Method method = entry.getValue();
            Method method5 = hashMap.get("has" + substring2);
            if (method != null) {
                Object invokeGetter = GeneratedMessage.invokeGetter(method, messageLite);
                // If a hasX method exists, its result decides. Otherwise the value prints only
                // when isDefaultValue says it differs from the default.
                if (method5 == null ? !isDefaultValue(invokeGetter) : ((Boolean) GeneratedMessage.invokeGetter(method5, messageLite)).booleanValue()) {
                    printField(builder, i, substring2, invokeGetter);
                }
            }
        }
        if (messageLite instanceof GeneratedMessage.ExtendableMessage) {
            Iterator it = ((GeneratedMessage.ExtendableMessage) messageLite).extensions.iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                // Extensions print under their field number in brackets, e.g. "[100]".
                printField(builder, i, "[" + ((GeneratedMessage.ExtensionDescriptor) next.getKey()).getNumber() + "]", next.getValue());
            }
        }
        // The cast requires every message passed here to be a GeneratedMessage. Unknown fields,
        // when present, print at the same indent.
        UnknownFieldSet unknownFieldSet = ((GeneratedMessage) messageLite).unknownFields;
        if (unknownFieldSet != null) {
            unknownFieldSet.printTo(builder, i);
        }
    }

    /**
     * Fixed 80-space source for appendIndent, filled once by the static block.
     */
    public static final char[] spaces = new char[80];

    static {
        Arrays.fill(spaces, ' ');
    }

}
