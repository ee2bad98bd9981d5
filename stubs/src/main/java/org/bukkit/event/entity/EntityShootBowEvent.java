/* Stand-in for org.bukkit.event.entity.EntityShootBowEvent. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this one carries no bow, projectile or force.
 */
public class EntityShootBowEvent extends Event implements Cancellable {
    private final LivingEntity entity;

    public EntityShootBowEvent(LivingEntity shooter) { this.entity = shooter; }

    public LivingEntity getEntity() { return entity; }
}
