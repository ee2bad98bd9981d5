/* Stand-in for org.bukkit.event.player.PlayerArmorStandManipulateEvent: a player took or put an item on an armor stand. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
    public PlayerArmorStandManipulateEvent(Player player, Entity clicked) { super(player, clicked); }
}
