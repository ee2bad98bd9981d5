/* Stand-in for the skill engine's version-specific code, which reaches into the game's internals:
 * here the item handler too. The game's attack recharge is not modelled: items are always charged. */
package io.lumine.xikage.mythicmobs.volatilecode;

import io.lumine.xikage.mythicmobs.util.jnbt.IntTag;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class VolatileCodeHandler {
    public VolatileCodeHandler getItemHandler() { return this; }

    public void destroyItem(ItemStack item) {
        item.setType(Material.AIR);
        item.setAmount(0);
    }

    /** Hands back a copy of the stack with the tag put on its NBT; the stack itself is left as it was. */
    public ItemStack addNBTData(ItemStack item, String key, IntTag tag) {
        ItemStack tagged = item.clone();
        tagged.getTag().put(key, tag.getValue());
        return tagged;
    }

    public float getItemRecharge(Player player) { return 1.0F; }

    public boolean getItemRecharging(Player player) { return false; }
}
