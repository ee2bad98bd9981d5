/* Stand-in for the skill engine's event helper: a handler for one event type until closed,
 * handed on to the helper library's. */
package io.lumine.xikage.mythicmobs.utils;

import io.lumine.xikage.mythicmobs.utils.terminable.Terminable;

import java.util.function.Consumer;

import org.bukkit.event.Event;

public final class Events {
    public static <T extends Event> Subscription<T> subscribe(Class<T> type) { return new Subscription<>(type); }

    public static final class Subscription<T extends Event> {
        private final Class<T> type;

        private Subscription(Class<T> type) { this.type = type; }

        public Terminable handler(Consumer<? super T> handler) {
            return io.lumine.utils.events.Events.subscribe(type).handler(handler)::terminate;
        }
    }
}
