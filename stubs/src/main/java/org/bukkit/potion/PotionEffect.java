/* Stand-in for org.bukkit.potion.PotionEffect: an effect with its length and strength. */
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }
    public int getAmplifier() { return amplifier; }
}
