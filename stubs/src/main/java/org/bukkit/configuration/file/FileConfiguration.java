/* Stand-in for org.bukkit.configuration.file.FileConfiguration: YAML values read by dotted path,
 * falling back to a set of defaults. */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Map<?, ?> root;
    private final FileConfiguration defaults;

    public FileConfiguration(Map<?, ?> root, FileConfiguration defaults) {
        this.root = root;
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // Only Number values count here; Bukkit also parses numeric strings such as "5".
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Every element is kept here; Bukkit keeps only strings and primitive wrappers.
            for (Object o : (List<?>) value) list.add(String.valueOf(o));
        }
        return list;
    }
}
