/* Stand-in for org.bukkit.event.entity.EntityDamageByEntityEvent: damage dealt by another entity.
 * As in the real API, it reaches the handlers of EntityDamageEvent too. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage) {
        super(damagee, cause, damage);
        this.damager = damager;
    }

    public Entity getDamager() { return damager; }
}
