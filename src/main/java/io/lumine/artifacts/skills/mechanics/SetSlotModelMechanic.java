/*
 * Sets a CustomModelData integer on the item in one equipment slot of the caster, which may be any
 * living entity. The slot comes from the equipslot, slot or s option and defaults to HEAD. The
 * model comes from model or m and defaults to 0. cast reads the slot's item, passes it to the
 * volatile item handler's addNBTData, and writes the returned stack back into the same slot.
 */
package io.lumine.artifacts.skills.mechanics;

import io.lumine.xikage.mythicmobs.drops.EquipSlot;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.logging.MythicLogger;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.util.jnbt.IntTag;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class SetSlotModelMechanic extends SkillMechanic implements INoTargetSkill {
    private EquipSlot slot;
    private int model;

    public SetSlotModelMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
        model = mlc.getInteger(new String[]{"model", "m"}, 0);
        String slotKey = mlc.getString(new String[]{"equipslot", "slot", "s"}, "HEAD");
        // The slot is resolved once at load time; if it resolves to NONE, every cast fails at the
        // null check below.
        slot = EquipSlot.of(slotKey);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        // Only living entities carry equipment here, so any other caster returns false.
        if (!data.getCaster().getEntity().isLiving()) return false;
        LivingEntity e = (LivingEntity) data.getCaster().getEntity().getBukkitEntity();

        ItemStack slotitem = null;
        // NONE leaves slotitem null and only logs, so the null check below ends the cast with
        // false.
        switch(this.slot) {
            case HEAD:
                slotitem = e.getEquipment().getHelmet();
                break;
            case CHEST:
                slotitem = e.getEquipment().getChestplate();
                break;
            case LEGS:
                slotitem = e.getEquipment().getLeggings();
                break;
            case FEET:
                slotitem = e.getEquipment().getBoots();
                break;
            case HAND:
                slotitem = e.getEquipment().getItemInMainHand();
                break;
            case OFFHAND:
                slotitem = e.getEquipment().getItemInOffHand();
                break;
            case NONE:
                slotitem = null;
                MythicLogger.debug(MythicLogger.DebugLevel.CONDITION, "! Invalid slot used: {0}", this.slot);
        }
        // An empty slot reading null also ends the cast here, before anything is tagged.
        if (slotitem == null) {
            MythicLogger.debug(MythicLogger.DebugLevel.CONDITION, "! Slot item was null, returning false");
            return false;
        }
        // The returned stack is kept because it, not the original, is what gets put back into the
        // slot.
        slotitem = getPlugin().getVolatileCodeHandler().getItemHandler().addNBTData(slotitem, "CustomModelData", new IntTag(model));

        // This switch follows the same slot mapping as the read above, so the tagged item goes
        // back where it came from; NONE never reaches this point.
        switch(this.slot) {
            case HEAD:
                e.getEquipment().setHelmet(slotitem);
                break;
            case CHEST:
                e.getEquipment().setChestplate(slotitem);
                break;
            case LEGS:
                e.getEquipment().setLeggings(slotitem);
                break;
            case FEET:
                e.getEquipment().setBoots(slotitem);
                break;
            case HAND:
                e.getEquipment().setItemInMainHand(slotitem);
                break;
            case OFFHAND:
                e.getEquipment().setItemInOffHand(slotitem);
                break;
            default:
                break;
        }
        return true;
    }
}
