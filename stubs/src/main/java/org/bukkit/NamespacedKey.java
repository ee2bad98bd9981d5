/* Stand-in for org.bukkit.NamespacedKey: a key in a namespace, the plug-in's name for its own. */
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String namespace, key;

    public NamespacedKey(String namespace, String key) {
        this.namespace = namespace.toLowerCase();
        // Lowercases the key without checking it; Bukkit instead throws on keys with disallowed
        // characters.
        this.key = key.toLowerCase();
    }

    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName(), key); }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    public String getKey() { return key; }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey && o.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
