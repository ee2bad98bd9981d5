/*
 * Passes a skill only when its equip-slot variable names the slot set by the slot or s option. The
 * configured value is upper-cased and translated once at load time, so each check is a plain
 * string comparison.
 */
package io.lumine.artifacts.skills.conditions;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillCondition;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.skills.conditions.ISkillMetaCondition;

public class EquipSlotCondition extends SkillCondition implements ISkillMetaCondition {

    private String slot;

    public EquipSlotCondition(String line, MythicLineConfig mlc) {
        super(line);
        // Upper-casing first lets the cases below match input written in any letter case.
        this.slot = mlc.getString(new String[]{"slot", "s"}, conditionVar).toUpperCase();
        // Maps numeric indexes and item-style names onto slot names: "boots" becomes BOOTS and
        // then FEET, and "1" also becomes FEET. Any other value, such as HEAD, is kept as given.
        switch (slot) {
            case "0":
            case "WEAPON":
                this.slot = "HAND";
                break;
            case "1":
            case "BOOTS":
                this.slot = "FEET";
                break;
            case "2":
            case "LEGGINGS":
                this.slot = "LEGS";
                break;
            case "3":
            case "CHESTPIECE":
                this.slot = "CHEST";
                break;
            case "4":
            case "HELMET":
                this.slot = "HEAD";
                break;
            case "5":
            case "SHIELD":
                this.slot = "OFFHAND";
                break;
        }


    }
    @Override
    public boolean check(SkillMetadata meta) {
        String eSlot = meta.getVariables().getString("equip-slot");
        // Metadata without an equip-slot variable never matches, and the comparison that follows
        // is case-sensitive.
        if (eSlot == null) return false;
        return slot.equals(eSlot);
    }
}
