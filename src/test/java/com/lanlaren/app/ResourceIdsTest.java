/*
 * Checks that each resource the app code names through an id class or through R has the same
 * integer in both. It walks every .kt and .java file under src/main/java, which is resolved
 * against the working directory. Each match of USE gives a resource type, from group 1 or group 2,
 * and a name from group 3. TYPES turns the type into its id class and its R inner class, and value
 * reads the field of that name from each.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.LayoutResources;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Every resource that the code names through an id class or through R keeps, in the generated R,
 * the id that the id classes in package unnamed give it.
 */
public class ResourceIdsTest {

    /**
     * Index 0 of each array is the id class and index 1 the R inner class. An id-class match finds
     * its type key by comparing index 0's simple name with the matched class name.
     */
    private static final Map<String, Class<?>[]> TYPES = Map.of(
            "string", new Class<?>[] {StringIds.class, R.string.class},
            "id", new Class<?>[] {ViewIds.class, R.id.class},
            "layout", new Class<?>[] {LayoutResources.class, R.layout.class},
            "drawable", new Class<?>[] {DrawableIds.class, R.drawable.class},
            "color", new Class<?>[] {ColorIds.class, R.color.class});
    /**
     * Example: "R.layout.main" gives group 2 "layout" and group 3 "main", while "ViewIds.ok" gives
     * group 1 "ViewIds" and group 3 "ok". The leading \b keeps names such as "MyR.id.x" from
     * matching.
     */
    private static final Pattern USE = Pattern.compile(
            "\\b(?:(StringIds|ViewIds|LayoutResources|DrawableIds|ColorIds)|R\\.(string|id|layout|drawable|color))\\.(\\w+)");

    /**
     * Returns null when the class has no public field of that name or it cannot be read as an int,
     * so callers can tell an absent name from a value.
     */
    private static Integer value(Class<?> type, String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Test
    public void generatedIdsEqualTheIdClasses() throws IOException {
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            sources = walk.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))
                    .collect(Collectors.toList());
        }
        int checked = 0;
        for (Path source : sources) {
            Matcher m = USE.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            while (m.find()) {
                String type = m.group(1) != null
                        ? TYPES.entrySet().stream().filter(e -> e.getValue()[0].getSimpleName().equals(m.group(1)))
                                .findFirst().get().getKey()
                        : m.group(2);
                Integer pinned = value(TYPES.get(type)[0], m.group(3));
                if (pinned == null) {
                    continue; // a name that no id class holds gets a free id
                }
                // If R lacks the name, value returns null and the assertion fails with the file
                // and the full R reference as its message.
                assertEquals(source.getFileName() + ": R." + type + "." + m.group(3),
                        pinned, value(TYPES.get(type)[1], m.group(3)));
                checked++;
            }
        }
        // The floor fails the test when the walk or the pattern finds almost nothing, for example
        // when run from a directory where src/main/java does not resolve.
        assertTrue(checked > 1000);
    }
}
