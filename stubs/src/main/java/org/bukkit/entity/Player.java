/* Stand-in for org.bukkit.entity.Player: a connected player, with an inventory, permissions and
 * the chat messages sent to it (kept in getMessages()). */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private boolean sneaking;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
        this.equipment = new PlayerInventory();
    }

    public String getName() { return name; }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }

    public PlayerInventory getInventory() { return (PlayerInventory) equipment; }

    public ItemStack getItemInHand() { return getInventory().getItemInMainHand(); }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Empty here; Bukkit resends the inventory to the player's client.
     */
    public void updateInventory() { }

    /** The permissions this player holds. */
    public Set<String> getPermissions() { return permissions; }

    /**
     * Only the set above counts here; Bukkit also grants operators and default permissions.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) { messages.add(message); }

    public List<String> getMessages() { return messages; }
}
