/* Stand-in for org.bukkit.entity.EntityType. */
package org.bukkit.entity;

/**
 * Far fewer constants than Bukkit's enum.
 */
public enum EntityType {
    PLAYER, ZOMBIE, ARMOR_STAND, ITEM_FRAME, ARROW, SPLASH_POTION, DROPPED_ITEM
}
