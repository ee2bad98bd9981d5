/* Stand-in for org.bukkit.Location: a point in the one world of the stand-in server. */
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
