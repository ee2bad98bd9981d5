/* Stand-in for org.bukkit.event.player.PlayerSwapHandItemsEvent: a player swapped the main and off hand items. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {
    public PlayerSwapHandItemsEvent(Player player) { super(player); }
}
