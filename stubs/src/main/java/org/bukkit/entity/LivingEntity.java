/* Stand-in for org.bukkit.entity.LivingEntity: health, equipment, potion effects and the record
 * of what last hurt it. */
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    /**
     * Fixed at 20 here; Bukkit takes it from the max-health attribute.
     */
    private final double maxHealth = 20;
    /**
     * Never counts down here, unlike on a server, which lowers it each tick.
     */
    private int noDamageTicks;
    private Player killer;
    private EntityDamageEvent lastDamageCause;
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    protected EntityEquipment equipment = new EntityEquipment();

    public LivingEntity(EntityType type) { super(type); }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        this.health = health;
    }

    public double getMaxHealth() { return maxHealth; }

    public int getNoDamageTicks() { return noDamageTicks; }

    public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

    public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }

    public EntityEquipment getEquipment() { return equipment; }

    /**
     * Effects stored here never wear off; on a server they expire.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
}
