/* Stand-in for org.bukkit.potion.PotionEffectType. */
package org.bukkit.potion;

public enum PotionEffectType {
    DAMAGE_RESISTANCE, FIRE_RESISTANCE
}
