/* Stand-in for the skill engine's player wrapper. */
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.entity.Player;

public class AbstractPlayer extends AbstractEntity {
    public AbstractPlayer(Player player) { super(player); }

    public boolean isOnline() { return ((Player) getBukkitEntity()).isOnline(); }

    public void sendMessage(String message) { ((Player) getBukkitEntity()).sendMessage(message); }
}
