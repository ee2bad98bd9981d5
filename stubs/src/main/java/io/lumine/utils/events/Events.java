/* Stand-in for the helper library's event helper: a handler for one event type on the server,
 * until it is terminated. */
package io.lumine.utils.events;

import io.lumine.utils.terminable.Terminable;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public final class Events {
    public static <T extends Event> Subscription<T> subscribe(Class<T> type) { return new Subscription<>(type); }

    public static final class Subscription<T extends Event> {
        private final Class<T> type;

        private Subscription(Class<T> type) { this.type = type; }

        public Terminable handler(Consumer<? super T> handler) {
            Listener listener = new Listener() { };
            Bukkit.getPluginManager().registerEvent(type, listener, EventPriority.NORMAL,
                    (l, event) -> handler.accept(type.cast(event)), null, false);
            return () -> {
                HandlerList.unregisterAll(listener);
                return true;
            };
        }
    }
}
