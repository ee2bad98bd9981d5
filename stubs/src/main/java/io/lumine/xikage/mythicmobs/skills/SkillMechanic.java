/* Stand-in for the skill engine's mechanic: one skill line, with its trigger, its timer interval,
 * its conditions and a cooldown option in seconds. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SkillMechanic {
    private final double cooldown;
    private final Map<SkillCaster, Long> cooldowns = new HashMap<>();
    SkillTrigger trigger = SkillTrigger.ATTACK;
    int timerInterval = 1;
    final List<SkillCondition> conditions = new ArrayList<>();

    public SkillMechanic(String line, MythicLineConfig mlc) {
        cooldown = mlc.getDouble(new String[]{"cooldown", "cd"}, 0);
    }

    public MythicMobs getPlugin() { return MythicMobs.inst(); }

    public SkillTrigger getTrigger() { return trigger; }

    public int getTimerInterval() { return timerInterval; }

    public boolean onCooldown(SkillCaster caster) {
        Long until = cooldowns.get(caster);
        return until != null && until > System.currentTimeMillis();
    }

    void startCooldown(SkillCaster caster) {
        if (cooldown > 0) cooldowns.put(caster, System.currentTimeMillis() + (long) (cooldown * 1000));
    }
}
