/*
 * Defines an enchantment identified by the given key, adding nothing to what StaticEnchantment
 * provides.
 */
package io.lumine.artifacts.enchants.hardcoded;

import io.lumine.artifacts.enchants.StaticEnchantment;

import org.bukkit.NamespacedKey;

public class WitheringEnchant extends StaticEnchantment {
    public WitheringEnchant(NamespacedKey key) {
        super(key);
    }

}
