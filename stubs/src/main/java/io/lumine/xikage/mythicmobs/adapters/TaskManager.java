/* Stand-in for the skill engine's task manager: tasks on the server's scheduler. */
package io.lumine.xikage.mythicmobs.adapters;

import io.lumine.xikage.mythicmobs.MythicMobs;

import org.bukkit.Bukkit;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    public static TaskManager get() { return instance; }

    public void runLater(Runnable task, long delay) { Bukkit.getScheduler().runTaskLater(MythicMobs.inst(), task, delay); }
}
