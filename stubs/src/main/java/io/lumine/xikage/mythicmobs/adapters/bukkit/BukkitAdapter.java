/* Stand-in for the skill engine's adapter between server objects and its own wrappers; null in
 * gives null out. */
package io.lumine.xikage.mythicmobs.adapters.bukkit;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.AbstractPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class BukkitAdapter {
    public static AbstractEntity adapt(Entity entity) {
        if (entity instanceof Player) return adapt((Player) entity);
        return entity == null ? null : new AbstractEntity(entity);
    }

    public static AbstractPlayer adapt(Player player) { return player == null ? null : new AbstractPlayer(player); }

    public static Entity adapt(AbstractEntity entity) { return entity == null ? null : entity.getBukkitEntity(); }

    public static Player adapt(AbstractPlayer player) { return player == null ? null : (Player) player.getBukkitEntity(); }

    public static AbstractLocation adapt(Location location) { return location == null ? null : new AbstractLocation(location); }
}
