/* Stand-in for org.bukkit.scheduler.BukkitTask: a scheduled task that can be cancelled. */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here, whereas Bukkit's BukkitTask is an interface that also declares isCancelled and
 * getTaskId.
 */
public class BukkitTask {
    final JavaPlugin owner;
    final Runnable task;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(JavaPlugin owner, Runnable task, long nextRun, long period) {
        this.owner = owner;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() { cancelled = true; }
}
