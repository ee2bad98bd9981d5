/* Stand-in for org.bukkit.inventory.ItemStack: a type, an amount, enchantments, a meta that
 * getItemMeta() hands out as a copy (an enchanted item has a meta, as in the real API), and the
 * server-side NBT tag (getTag()), which the meta carries and the real API keeps out of sight. A
 * stack whose amount falls to 0 or whose type is AIR is empty. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public void setDurability(short durability) { this.durability = durability; }

    public boolean hasItemMeta() { return meta != null || !enchantments.isEmpty(); }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() { return new LinkedHashMap<>(enchantments); }

    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    /** Server side: the item's NBT compound, kept in its meta. */
    public Map<String, Object> getTag() {
        if (meta == null) meta = new ItemMeta();
        return meta.getTag();
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.durability = durability;
        copy.setItemMeta(meta);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    boolean isEmpty() { return type == Material.AIR || amount <= 0; }
}
