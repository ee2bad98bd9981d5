/* Stand-in for org.bukkit.entity.Item: an item stack lying in the world. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(ItemStack stack) {
        super(EntityType.DROPPED_ITEM);
        this.stack = stack;
    }

    public ItemStack getItemStack() { return stack; }
}
