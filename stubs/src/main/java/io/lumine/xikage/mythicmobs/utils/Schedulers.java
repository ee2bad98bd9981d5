/* Stand-in for the skill engine's scheduler helper: the sync scheduler is the task manager. */
package io.lumine.xikage.mythicmobs.utils;

import io.lumine.xikage.mythicmobs.adapters.TaskManager;

public final class Schedulers {
    public static TaskManager sync() { return TaskManager.get(); }
}
