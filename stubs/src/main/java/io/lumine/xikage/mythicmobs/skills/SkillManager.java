/* Stand-in for the skill engine's skill manager: makes a mechanic from a skill line,
 * "mechanic{key=value;...} ~onTrigger[:interval] ?condition{key=value} ...". The engine knows
 * cancelevent; other names it asks of the add-ons through the load events. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicConditionLoadEvent;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMechanicLoadEvent;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.mechanics.CancelEventMechanic;

import org.bukkit.Bukkit;

public class SkillManager {
    public SkillMechanic getMechanic(String line) {
        String[] parts = line.trim().split("\\s+(?![^{]*})");
        MythicLineConfig mlc = new MythicLineConfig(parts[0]);
        SkillMechanic mechanic;
        if (mlc.getKey().equals("cancelevent")) {
            mechanic = new CancelEventMechanic(parts[0], mlc);
        } else {
            MythicMechanicLoadEvent event = new MythicMechanicLoadEvent(mlc.getKey(), mlc);
            Bukkit.getPluginManager().callEvent(event);
            mechanic = event.getMechanic();
        }
        if (mechanic == null) throw new IllegalArgumentException("Unknown mechanic '" + mlc.getKey() + "' in '" + line + "'");
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].toLowerCase().startsWith("~on")) {
                String[] trigger = parts[i].substring(3).split(":");
                mechanic.trigger = getTrigger(trigger[0]);
                if (trigger.length > 1) mechanic.timerInterval = Integer.parseInt(trigger[1]);
            } else if (parts[i].startsWith("?")) {
                mechanic.conditions.add(getCondition(parts[i].substring(1)));
            } else {
                // Any other part is rejected here, including an @ targeter, which the real engine
                // accepts.
                throw new IllegalArgumentException("Unknown part '" + parts[i] + "' in '" + line + "'");
            }
        }
        return mechanic;
    }

    private SkillCondition getCondition(String line) {
        MythicLineConfig mlc = new MythicLineConfig(line);
        MythicConditionLoadEvent event = new MythicConditionLoadEvent(mlc.getKey(), mlc);
        Bukkit.getPluginManager().callEvent(event);
        if (event.getCondition() == null) throw new IllegalArgumentException("Unknown condition '" + mlc.getKey() + "'");
        return event.getCondition();
    }

    private static SkillTrigger getTrigger(String name) {
        for (SkillTrigger trigger : SkillTrigger.values()) {
            if (trigger.name().replace("_", "").equalsIgnoreCase(name)) return trigger;
        }
        throw new IllegalArgumentException("Unknown trigger '~on" + name + "'");
    }

    /** The engine links its named skills here; the stand-in has none. */
    public void runSecondPass() { }
}
