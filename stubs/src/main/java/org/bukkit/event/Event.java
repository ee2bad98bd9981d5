/* Stand-in for org.bukkit.event.Event; it also keeps the cancelled flag of the Cancellable ones. */
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
