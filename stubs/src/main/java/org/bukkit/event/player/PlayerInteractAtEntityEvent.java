/* Stand-in for org.bukkit.event.player.PlayerInteractAtEntityEvent: a player right-clicked a point on an entity. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
    public PlayerInteractAtEntityEvent(Player player, Entity clicked) { super(player, clicked); }
}
