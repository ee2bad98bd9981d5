/* Stand-in for the usage-statistics client, whose real version reports to an outside server:
 * this one sends nothing. */
package io.lumine.xikage.mythicartifacts.metrics.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) { }
}
