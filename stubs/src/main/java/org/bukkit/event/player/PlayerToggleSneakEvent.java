/* Stand-in for org.bukkit.event.player.PlayerToggleSneakEvent: called before the player's
 * sneaking state changes. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleSneakEvent extends PlayerEvent implements Cancellable {
    public PlayerToggleSneakEvent(Player player) { super(player); }
}
