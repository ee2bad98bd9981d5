/*
 * Starts bStats metrics for the plugin when constructed and logs success. Any exception during
 * startup becomes a level-1 debug message instead of propagating.
 */
package io.lumine.artifacts.metrics;

import io.lumine.artifacts.Artifacts;
import io.lumine.xikage.mythicartifacts.metrics.bukkit.Metrics;
import io.lumine.xikage.mythicmobs.MythicMobs;

public class bStats {

    public bStats(Artifacts plugin) {
        try {
            new Metrics(plugin);
            MythicMobs.log("Started up bStats Metrics");
        } catch (final Exception e) {
            MythicMobs.debug(1, "Metrics: Failed to enable bStats Metrics stats.");
        }
    }

}
