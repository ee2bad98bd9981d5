/*
 * Passes a skill only when the enchant-level variable in its metadata matches a range read at load
 * time. The range comes from the level, l, range or r option, falling back to the condition's
 * inline value.
 */
package io.lumine.artifacts.skills.conditions;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillCondition;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.skills.conditions.ISkillMetaCondition;
import io.lumine.xikage.mythicmobs.utils.numbers.RangedInt;

public class EnchantLevelCondition extends SkillCondition implements ISkillMetaCondition {

    private RangedInt range;

    public EnchantLevelCondition(String line, MythicLineConfig mlc) {
        super(line);
        // The range is parsed once here, so each check is only a comparison against the stored
        // value.
        range = new RangedInt(mlc.getString(new String[]{"level", "l", "range", "r"}, conditionVar));
    }
    @Override
    public boolean check(SkillMetadata meta) {
        int level = meta.getVariables().getInt("enchant-level");
        return range.equals(level);
    }
}
