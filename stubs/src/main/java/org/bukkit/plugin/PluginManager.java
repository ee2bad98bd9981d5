/* Stand-in for org.bukkit.plugin.PluginManager: enables and disables plug-ins, registers their
 * event handlers and calls events, handler by handler in priority order. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private static final class Handler {
        Class<? extends Event> type;
        Listener listener;
        EventPriority priority;
        EventExecutor executor;
        JavaPlugin plugin;
        boolean ignoreCancelled;
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void enablePlugin(JavaPlugin plugin) { plugin.setEnabled(true); }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
        handlers.removeIf(h -> h.plugin == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }

    /** Registers each public method of the listener marked with @EventHandler. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are scanned here; Bukkit also registers the private and other
        // declared handler methods of the listener's class.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1) continue;
            registerEvent(method.getParameterTypes()[0].asSubclass(Event.class), listener, annotation.priority(), (l, event) -> {
                try {
                    method.invoke(l, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, plugin, annotation.ignoreCancelled());
        }
    }

    /**
     * Bukkit refuses to register for a plug-in that is not enabled and throws
     * IllegalPluginAccessException; this stub registers anyway.
     */
    public void registerEvent(Class<? extends Event> type, Listener listener, EventPriority priority, EventExecutor executor,
                              JavaPlugin plugin, boolean ignoreCancelled) {
        Handler handler = new Handler();
        handler.type = type;
        handler.listener = listener;
        handler.priority = priority;
        handler.executor = executor;
        handler.plugin = plugin;
        handler.ignoreCancelled = ignoreCancelled;
        handlers.add(handler);
        handlers.sort(Comparator.comparing(h -> h.priority));
    }

    public void unregisterEvents(Listener listener) { handlers.removeIf(h -> h.listener == listener); }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.type.isInstance(event) || handlerList(handler.type) != handlerList(event.getClass())) continue;
            if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            // An exception from a handler leaves callEvent here and skips the remaining handlers,
            // whereas Bukkit logs it and goes on with the next.
            handler.executor.execute(handler.listener, event);
        }
    }

    /* As in the real API, an event has the handler list of its own class, but for the
     * damage-by-entity event, which shares the damage event's. */
    private static Class<?> handlerList(Class<?> type) {
        return type == EntityDamageByEntityEvent.class ? EntityDamageEvent.class : type;
    }
}
