/* Stand-in for the skill engine's entity wrapper around a server entity. */
package io.lumine.xikage.mythicmobs.adapters;

import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class AbstractEntity {
    private final Entity entity;

    public AbstractEntity(Entity entity) { this.entity = entity; }

    public Entity getBukkitEntity() { return entity; }

    public boolean isPlayer() { return entity instanceof Player; }

    public boolean isLiving() { return entity instanceof LivingEntity; }

    public AbstractLocation getLocation() { return BukkitAdapter.adapt(entity.getLocation()); }

    public double getHealth() { return ((LivingEntity) entity).getHealth(); }

    public double getMaxHealth() { return ((LivingEntity) entity).getMaxHealth(); }

    public void setHealth(double health) { ((LivingEntity) entity).setHealth(health); }
}
