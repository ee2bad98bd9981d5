/* Stand-in for the skill engine's location wrapper. */
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.Location;

public class AbstractLocation {
    private final Location location;

    public AbstractLocation(Location location) { this.location = location; }
}
