// Stand-in for Bukkit's ConfigurationSection (not served here): the values of one YAML map, keys without dots.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    /** Takes a parsed YAML map; nested maps become sections. */
    protected void putAll(Map<?, ?> map) {
        map.forEach((key, value) -> {
            Object stored = value;
            if (value instanceof Map<?, ?> nested) {
                ConfigurationSection section = new ConfigurationSection();
                section.putAll(nested);
                stored = section;
            }
            values.put(String.valueOf(key), stored);
        });
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
        return map;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof ConfigurationSection section ? section : null;
    }

    public boolean isString(String path) {
        return values.get(path) instanceof String;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = values.get(path);
        return value != null ? value.toString() : def;
    }

    public boolean isInt(String path) {
        return values.get(path) instanceof Integer;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean isDouble(String path) {
        return values.get(path) instanceof Double;
    }

    public double getDouble(String path) {
        return values.get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean isList(String path) {
        return values.get(path) instanceof List;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            // Unlike Bukkit, which keeps only strings and boxed primitives such as numbers and
            // booleans, this stub adds the text of every non-null item, nested lists and maps
            // included.
            for (Object item : items) if (item != null) list.add(item.toString());
        }
        return list;
    }
}
