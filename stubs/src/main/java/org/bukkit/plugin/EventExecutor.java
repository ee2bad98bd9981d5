/* Stand-in for org.bukkit.plugin.EventExecutor: runs one handler for an event. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface EventExecutor {
    void execute(Listener listener, Event event);
}
