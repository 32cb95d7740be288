package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An HTTP message's headers: names compare without case, each with its values in order. */
public class HeaderMap {

    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.computeIfAbsent(name.toLowerCase(), k -> new ArrayList<>()).add(value == null ? "" : value);
    }

    public void set(String name, String value) {
        values.remove(name.toLowerCase());
        add(name, value);
    }

    public void addAll(HeaderMap other) {
        for (Map.Entry<String, List<String>> e : other.values.entrySet()) {
            for (String v : e.getValue()) add(e.getKey(), v);
        }
    }

    public boolean has(String name) {
        return values.containsKey(name.toLowerCase());
    }

    /** The values under name; empty when there are none. */
    public List<String> values(String name) {
        List<String> v = values.get(name.toLowerCase());
        return v == null ? Collections.emptyList() : v;
    }

    public Map<String, List<String>> asMap() {
        return values;
    }
}
