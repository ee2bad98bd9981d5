/* Stand-in for the skill engine's event, called after a reload. */
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import org.bukkit.event.Event;

public class MythicReloadedEvent extends Event {
}
