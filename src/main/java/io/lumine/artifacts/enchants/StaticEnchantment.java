/*
 * An enchantment coded in the plug-in and identified by its key. Its skill lines are read from
 * config.yml, under Enchantments.<key>.Skills.
 */
package io.lumine.artifacts.enchants;

import io.lumine.artifacts.Artifacts;

import org.bukkit.NamespacedKey;

public abstract class StaticEnchantment extends MythicEnchantment {
    public StaticEnchantment(NamespacedKey key) {
        super(key, Artifacts.inst().getConfig().getStringList("Enchantments." + key.getKey() + ".Skills"));
    }
}
