/* Stand-in for org.bukkit.entity.Entity: a thing in the world, with an id, a type and a place. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Location location = new Location(0, 64, 0);
    private boolean dead;

    public Entity(EntityType type) { this.type = type; }

    public UUID getUniqueId() { return uuid; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location; }

    public void remove() { dead = true; }

    public boolean isDead() { return dead; }
}
