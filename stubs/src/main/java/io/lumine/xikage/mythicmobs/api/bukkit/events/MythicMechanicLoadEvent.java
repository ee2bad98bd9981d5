/* Stand-in for the skill engine's event asking add-ons for a mechanic the engine does not know. */
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;

import org.bukkit.event.Event;

public class MythicMechanicLoadEvent extends Event {
    private final String name;
    private final MythicLineConfig config;
    private SkillMechanic mechanic;

    public MythicMechanicLoadEvent(String name, MythicLineConfig config) {
        this.name = name;
        this.config = config;
    }

    public String getMechanicName() { return name; }

    public MythicLineConfig getConfig() { return config; }

    public void register(SkillMechanic mechanic) { this.mechanic = mechanic; }

    public SkillMechanic getMechanic() { return mechanic; }
}
