/* Stand-in for the skill engine's event asking add-ons for a condition the engine does not know. */
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillCondition;

import org.bukkit.event.Event;

public class MythicConditionLoadEvent extends Event {
    private final String name;
    private final MythicLineConfig config;
    private SkillCondition condition;

    public MythicConditionLoadEvent(String name, MythicLineConfig config) {
        this.name = name;
        this.config = config;
    }

    public String getConditionName() { return name; }

    public MythicLineConfig getConfig() { return config; }

    public void register(SkillCondition condition) { this.condition = condition; }

    public SkillCondition getCondition() { return condition; }
}
