/* Stand-in for org.bukkit.enchantments.Enchantment: an enchantment known by its key, and the
 * server's register of them. */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = vanilla("protection");
    public static final Enchantment PROTECTION_FIRE = vanilla("fire_protection");
    public static final Enchantment DAMAGE_ALL = vanilla("sharpness");

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) { this.key = key; }

    private static Enchantment vanilla(String key) {
        Enchantment enchantment = new Enchantment(NamespacedKey.minecraft(key));
        registerEnchantment(enchantment);
        return enchantment;
    }

    public NamespacedKey getKey() { return key; }

    /**
     * Silently replaces any entry with the same key; Bukkit throws on duplicates and once
     * registration is closed.
     */
    public static void registerEnchantment(Enchantment enchantment) { byKey.put(enchantment.getKey(), enchantment); }

    public static Enchantment getByKey(NamespacedKey key) { return byKey.get(key); }
}
