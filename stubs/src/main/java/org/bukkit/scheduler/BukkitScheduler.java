/* Stand-in for org.bukkit.scheduler.BukkitScheduler: delayed and repeating tasks that run on the
 * server's ticks; tick() is the host's side, one server tick. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here, not an interface as in Bukkit, and tasks run only when the host calls tick().
 */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.removeIf(task -> task.owner == plugin); }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) continue;
            if (task.period > 0) task.nextRun += task.period; else task.cancel();
            task.task.run();
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
