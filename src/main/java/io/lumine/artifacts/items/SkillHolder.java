/*
 * Something a player holds, wears or has on an item whose skills fire on the player's triggers.
 * Subclasses give the skills per trigger and the variables that the skills are cast with.
 */
package io.lumine.artifacts.items;

import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;
import io.lumine.xikage.mythicmobs.skills.TriggeredSkill;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.tuple.Pair;

public abstract class SkillHolder {

    public abstract Queue<SkillMechanic> getSkills(SkillTrigger trigger);

    protected abstract Pair<String, Object>[] getVariables();

    /** Runs the skills of the trigger and returns whether one of them cancelled the event */
    public boolean runSkills(Profile profile, SkillTrigger trigger, AbstractLocation origin, AbstractEntity target) {
        Queue<SkillMechanic> skills = getSkills(trigger);
        if (skills.isEmpty()) return false;
        return new TriggeredSkill(trigger, profile, origin, target, skills, true, getVariables()).getCancelled();
    }

    public boolean hasTimerSkills() {
        return !getSkills(SkillTrigger.TIMER).isEmpty();
    }

    /** Runs the timer skills whose interval divides the timer */
    public void runTimerSkills(Profile profile, long timer) {
        Queue<SkillMechanic> skills = new LinkedList<>();
        for (SkillMechanic skill : getSkills(SkillTrigger.TIMER)) {
            if (timer % skill.getTimerInterval() == 0) skills.add(skill);
        }
        if (!skills.isEmpty()) {
            new TriggeredSkill(SkillTrigger.TIMER, profile, null, profile.getEntity(), skills, true, getVariables());
        }
    }

    /** Makes skill lines into mechanics grouped by trigger; a line that can't be made throws */
    public static Map<SkillTrigger, Queue<SkillMechanic>> loadSkills(List<String> lines) {
        Map<SkillTrigger, Queue<SkillMechanic>> skills = new EnumMap<>(SkillTrigger.class);
        for (String line : lines) {
            SkillMechanic skill = MythicMobs.inst().getSkillManager().getMechanic(line);
            skills.computeIfAbsent(skill.getTrigger(), trigger -> new LinkedList<>()).add(skill);
        }
        return skills;
    }
}
