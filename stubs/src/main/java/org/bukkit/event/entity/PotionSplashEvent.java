/* Stand-in for org.bukkit.event.entity.PotionSplashEvent. */
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this one holds no affected entities or intensities.
 */
public class PotionSplashEvent extends Event implements Cancellable {
    private final ThrownPotion potion;

    public PotionSplashEvent(ThrownPotion potion) { this.potion = potion; }

    public ThrownPotion getPotion() { return potion; }
}
