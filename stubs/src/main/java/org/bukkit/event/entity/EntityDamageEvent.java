/* Stand-in for org.bukkit.event.entity.EntityDamageEvent: the damage is kept per modifier, and
 * the final damage is their sum. */
package org.bukkit.event.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    public enum DamageModifier { BASE, ARMOR, MAGIC }

    public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FIRE, FIRE_TICK, LAVA, FALL }

    private final Entity entity;
    private final DamageCause cause;
    private final Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        this.entity = damagee;
        this.cause = cause;
        modifiers.put(DamageModifier.BASE, damage);
    }

    public Entity getEntity() { return entity; }

    public DamageCause getCause() { return cause; }

    public double getDamage() { return getDamage(DamageModifier.BASE); }

    /**
     * Sets BASE only; Bukkit also rescales the other modifiers.
     */
    public void setDamage(double damage) { setDamage(DamageModifier.BASE, damage); }

    public boolean isApplicable(DamageModifier modifier) { return modifiers.containsKey(modifier); }

    public double getDamage(DamageModifier modifier) { return modifiers.getOrDefault(modifier, 0.0); }

    /**
     * Bukkit throws UnsupportedOperationException for a modifier that is not applicable; this stub
     * adds it instead.
     */
    public void setDamage(DamageModifier modifier, double damage) { modifiers.put(modifier, damage); }

    public double getFinalDamage() {
        double sum = 0;
        for (double damage : modifiers.values()) sum += damage;
        return sum;
    }
}
