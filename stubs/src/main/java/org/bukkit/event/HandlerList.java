/* Stand-in for org.bukkit.event.HandlerList: unregisters a listener's handlers. */
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    public static void unregisterAll(Listener listener) { Bukkit.getPluginManager().unregisterEvents(listener); }
}
