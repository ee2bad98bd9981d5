/* Stand-in for org.bukkit.event.entity.EntityPickupItemEvent. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's getItem() and getRemaining().
 */
public class EntityPickupItemEvent extends Event implements Cancellable {
    private final LivingEntity entity;

    public EntityPickupItemEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
