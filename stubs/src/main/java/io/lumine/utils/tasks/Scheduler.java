/* Stand-in for the helper library's scheduler: tasks on the server's ticks. */
package io.lumine.utils.tasks;

import org.bukkit.Bukkit;

public final class Scheduler {
    public static void runLaterSync(Runnable task, long delay) { Bukkit.getScheduler().runTaskLater(null, task, delay); }
}
