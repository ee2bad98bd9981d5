/* Stand-in for org.bukkit.entity.ThrownPotion: a thrown potion and the item it was. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class ThrownPotion extends Projectile {
    private final ItemStack item;

    public ThrownPotion(ProjectileSource shooter, ItemStack item) {
        super(EntityType.SPLASH_POTION, shooter);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
