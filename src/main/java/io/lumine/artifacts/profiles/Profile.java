/*
 * Tracks a player's combat statistics and the item skills attached to their gear, and acts as that
 * player's skill caster for MythicMobs. parseArmor and parseWeapons read the armor, off hand and
 * held item, extracting stat ratings from lore with ItemManager regexes and building skill holders
 * from recognised artifacts and MythicEnchantment enchantments. Each rating is kept in one of
 * three maps (armor, weapon, temporary), and getStat sums them. Most derived values use rating /
 * (rating + scale), capped at the stat's max. runSkills sends a trigger to the held item, its
 * enchants and then the equipped gear, and checks ammo first for USE on ammo-tracked items.
 */
package io.lumine.artifacts.profiles;

import com.google.common.collect.Sets;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.enchants.AppliedEnchant;
import io.lumine.artifacts.enchants.MythicEnchantment;
import io.lumine.artifacts.io.ConfigManager;
import io.lumine.artifacts.items.Artifact;
import io.lumine.artifacts.items.EquippedItem;
import io.lumine.artifacts.items.ItemAmmo;
import io.lumine.artifacts.items.ItemManager;
import io.lumine.artifacts.items.SkillHolder;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.AbstractPlayer;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.skills.SkillCaster;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;
import io.lumine.xikage.mythicmobs.skills.mechanics.MetaSkillMechanic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.regex.Matcher;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds per-player caches that stay valid only until the next parseArmor or parseWeapons call,
 * which rebuild them from the current equipment.
 */
public class Profile implements SkillCaster {

    /* Minecraft player in which we're caching stuff */
    private AbstractPlayer player;

    /* Custom stat tracking */
    public enum Stat {

        /*
            SCALE - Added to the rating in the denominator. Larger numbers means higher ratings require more of the stat
            MAX  - Hard limit on the highest possible value for the stat in case actual number gets too large
         */

        /* % Damage Increases */
        ABILITY_POWER(160, 100),

        /* % Damage Reduction (maybe) */
        ARMOR(2000, .75),

        /* % Chance for attacks to deal extra damage */
        CRITICAL_STRIKE(2000, 1),

        /* % Chance to avoid attacks entirely */
        DODGE(2000, .75),

        /* % Reduction to fire damage */
        FIRE_RESISTANCE(2000, .75),

        /* % Heal of Damage Dealt */
        LEECH(2000, .5),

        /* Increased movement speed (maybe) */
        SPEED(1000, 1),

        /* Passive health regen */
        HEALTH_REGEN(5000, .1);

        private double SCALE;
        private double MAX;

        /**
         * Each constant pairs the scale used in its rating formula with the cap on the result; for
         * ARMOR a rating of 2000 equals its scale of 2000 and gives 2000 / 4000 = 0.5 before the
         * 0.75 cap.
         */
        Stat(double scale, double max) {
            this.SCALE = scale;
            this.MAX = max;
        }

        /**
         * Used by the chance and mitigation getters to clamp their results.
         */
        public double max() { return MAX; }
        public double scale() { return SCALE; }
    }

    /**
     * The three maps are summed by getStat. The armor map is written only by parseArmor, the
     * weapon map by parseWeapons and clearWeapon, and the temporary map only by addTempStat and
     * setTempStat, so re-parsing gear never clears skill-applied bonuses.
     */
    private Map<Stat, Double> playerArmorStats = new HashMap<>();
    private Map<Stat, Double> playerWeaponStats = new HashMap<>();
    private Map<Stat, Double> playerTempStats = new HashMap<>();

    /**
     * Only stored and returned by this class; nothing here reads it when computing ability power.
     */
    public boolean apLockout = false;

    /*
        Whether the caster is currently using a damage skill
     */
    private boolean dealingDamage = false;

    /*
        Just a cache to maintain current item and skills until we change
        held item
     */
    private int heldItemSlot = 0;
    /**
     * Hand cache rebuilt on every parseWeapons call; empty when the held item is not a recognised
     * artifact.
     */
    private Optional<Artifact> heldItem = Optional.empty();
    /**
     * Null when no artifact is held; runSkills and runTimerSkills test for null before using it.
     */
    private SkillHolder heldSkills = null;
    /**
     * Skill holders for MythicEnchantment enchantments on the held item, kept apart from
     * equippedSkills so weapon refreshes do not disturb armor holders.
     */
    private List<SkillHolder> heldEnchantSkills = new ArrayList<>();

    /*
        Same, but rather than held item, is for the armor the player is wearing
     */
    private List<SkillHolder> equippedSkills = new ArrayList<>();

    /*
        Caching if any timer skills exist
     */
    private boolean hasTimerSkills = true;

    /*
        Queued item skills per trigger
     */
    private Map<SkillTrigger, Queue<SkillMechanic>> itemSkills = new HashMap<>();
    private Map<SkillTrigger, Boolean> itemSkillsInUse = new HashMap<>();

    /*
        Whether the vanilla bow shot should be cancelled
     */
    private boolean cancelBowShoot = false;

    /*
        For items that require ammo - this keeps track of their ammo and recharge
     */
    private Optional<ItemAmmo> ammoTracker = Optional.empty();

    /*
        All the children that this player has summoned
     */
    private transient Collection<AbstractEntity> children = Sets.newConcurrentHashSet();

    /*
        Protection enchantment level of the held item
     */
    protected int enchProtection = 0;

    /*
        Fire protection enchantment level of the held item
     */
    protected int enchFireProtection = 0;

    /*
        Protection and fire protection enchantment levels of the armor and off hand
     */
    protected int armorEnchProtection = 0;
    /**
     * Summed protection levels from the four armor pieces and the off hand, set by parseArmor; the
     * mitigation getters add them to the held item's levels.
     */
    protected int armorEnchFireProtection = 0;

    /**
     * Every SkillTrigger value gets an empty queue up front, so a lookup in itemSkills never
     * returns null for a valid trigger.
     */
    public Profile(Player p) {
        this.player = BukkitAdapter.adapt(p);
        for (SkillTrigger trigger : SkillTrigger.values()) {
            this.itemSkills.put(trigger, new LinkedList<>());
        }
    }

    /** Get the player's total stat rating from all sources */
    public double getStat(Stat stat) {
        // A stat missing from a map counts as 0, so a new profile reports 0 until gear is parsed
        // or a temporary bonus is added.
        return playerArmorStats.getOrDefault(stat, 0.0) + playerWeaponStats.getOrDefault(stat, 0.0) + getTempStat(stat);
    }

    /** Sets the player's armor rating. */
    public void setArmorStat(Stat stat, double value) {
        playerArmorStats.put(stat, value);
    }

    /** Sets the player's weapon rating. */
    public void setWeaponStat(Stat stat, double value) {
        playerWeaponStats.put(stat, value);
    }

    /** Temporary stats applied from skills and the like */
    public double getTempStat(Stat stat) {
        // Returns 0 for a stat that has no temporary entry yet.
        if (playerTempStats.containsKey(stat)) {
            return playerTempStats.get(stat);
        }
        return 0;
    }
    /**
     * Accumulates on the current value, so a negative val subtracts; for example, adding 50 twice
     * gives 100.
     */
    public void addTempStat(Stat status, double val) {
        double s = getTempStat(status) + val;
        playerTempStats.put(status, s);
    }
    /**
     * Overwrites any accumulated amount; setting 0 removes the bonus from getStat.
     */
    public void setTempStat(Stat status, double val) {
        playerTempStats.put(status, val);
    }


    /** Changes the currently bound Minecraft player. */
    public void setPlayer(Player p) {
        // Only rebinds the player; the cached stats and skill holders stay from the last parse
        // until parseArmor or parseWeapons runs again.
        this.player = BukkitAdapter.adapt(p);
    }

    public AbstractPlayer getPlayer() {
        return player;
    }

    /* ====================================================================================================
       Ability power stats */

    /** Ability power rating from all sources */
    public double getAbilityPowerRating() { return getStat(Stat.ABILITY_POWER); }

    /** Gets the ability power bonus for magic damage scaling. */
    public double getAbilityPower() {
        // Linear and uncapped, unlike the other stats: a rating of 80 gives 80 / 160 = 0.5 and 320
        // gives 2.0.
        return getStat(Stat.ABILITY_POWER) / Stat.ABILITY_POWER.scale();
    }

    /** Sets whether or not the caster's ability power bonus is... not bonus. */
    public void setAbilityPowerLockout(boolean b) { apLockout = b; }

    /** Gets whether or not the caster's ability power bonus is... not bonus. */
    public boolean getAbilityPowerLockout() { return apLockout; }

    /* ====================================================================================================
       Armor mitigation related stats */

    public double getArmorRating() { return getStat(Stat.ARMOR); }

    public double getArmorMitigation() {
        double armor = getStat(Stat.ARMOR);
        // Rating 2000 gives 0.5. Three protection levels in total add 0.06 for 0.56, and Damage
        // Resistance at amplifier 0 adds 0.05 for 0.61. The result is then capped at 0.75.
        double m = armor / (armor + Stat.ARMOR.scale());
        m += .02 * (enchProtection + armorEnchProtection);

        /* Damage Resistance{Amp} */
        if (BukkitAdapter.adapt(this.player).hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) {
            // Only the first Damage Resistance effect found counts; the amplifier is zero-based,
            // so amplifier 1 adds 0.10.
            Collection<PotionEffect> pe = BukkitAdapter.adapt(this.player).getActivePotionEffects();
            for(PotionEffect p : pe) {
                if(p.getType().equals(PotionEffectType.DAMAGE_RESISTANCE)) {
                    m += .05 * (p.getAmplifier() + 1);
                    break;
                }
            }
        }
        // Caps the sum of rating, enchant and potion bonuses, so enchantments cannot push
        // mitigation past 0.75.
        if (m > Stat.ARMOR.max()) m = Stat.ARMOR.max();
        return m;
    }
    /**
     * At the 0.75 cap the incoming damage multiplier is 0.25; at 0.61 it is 0.39.
     */
    public double getArmorMultiplier() { return 1.0 - getArmorMitigation(); }


    /* ====================================================================================================
       Crit stats */

    public double getCriticalStrikeRating() { return getStat(Stat.CRITICAL_STRIKE); }

    /** Returns a value between 0 and 1 for the likelihood to crit on an attack */
    public double getCriticalStrikeChance() {
        // Rating 2000 gives 0.5 and 6000 gives 0.75. For a non-negative rating the ratio stays
        // below 1, so the cap of 1 does not bind.
        double c = getStat(Stat.CRITICAL_STRIKE) / (getStat(Stat.CRITICAL_STRIKE) + Stat.CRITICAL_STRIKE.scale());
        if (c > Stat.CRITICAL_STRIKE.max()) c = Stat.CRITICAL_STRIKE.max();
        return c;
    }

    public boolean rollCriticalStrike() {
        // With the config flag off no crit happens, although getCriticalStrikeChance still reports
        // the computed value.
        if (!ConfigManager.STAT_ENABLED_CRITICALSTRIKE) return false;
        return (Artifacts.r.nextDouble() < getCriticalStrikeChance());
    }

    /* ====================================================================================================
       Dodge stats */

    public double getDodgeRating() { return getStat(Stat.DODGE); }

    /** Returns a value between 0 and 1 for the likelihood to dodge an attack */
    public double getDodgeChance() {
        // Reaches the 0.75 cap at rating 6000 (6000 / 8000); higher ratings add nothing.
        double c = getStat(Stat.DODGE) / (getStat(Stat.DODGE) + Stat.DODGE.scale());
        if (c > Stat.DODGE.max()) c = Stat.DODGE.max();
        return c;
    }

    public boolean rollDodge() {
        // The config flag disables dodging, but getDodgeChance itself is not gated.
        if (!ConfigManager.STAT_ENABLED_DODGE) return false;
        return (Artifacts.r.nextDouble() < getDodgeChance());
    }


    /* ====================================================================================================
       Fire resist stats */

    public double getFireResistRating() { return getStat(Stat.FIRE_RESISTANCE); }

    /**
     * With rating 0, the Fire Resistance potion alone gives 0.5, and five combined fire protection
     * levels add 0.25, reaching the 0.75 cap.
     */
    public double getFireResistMitigation() {
        double armor = getStat(Stat.FIRE_RESISTANCE);
        double m = armor / (armor + Stat.FIRE_RESISTANCE.scale());
        m += .05 * (enchFireProtection + armorEnchFireProtection);

        /* Fire Resistance */
        if (BukkitAdapter.adapt(this.player).hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)) {
            // The potion adds a flat 0.5 whatever its amplifier.
            m += .5;
        }

        if (m > Stat.FIRE_RESISTANCE.max()) m = Stat.FIRE_RESISTANCE.max();
        return m;
    }
    /**
     * Returns 1 minus the mitigation, so it never drops below 0.25 while the mitigation is capped
     * at 0.75.
     */
    public double getFireResistMultiplier() { return 1 - getFireResistMitigation(); }

    /* ====================================================================================================
       Leech stats */

    public double getLeechRating() { return getStat(Stat.LEECH); }

    /** Returns the fraction of damage to return in heals */
    public double getLeechPercent() {
        // Unlike crit and dodge, the config flag is checked here, so doLeechHeal heals nothing
        // when leech is disabled.
        if (!ConfigManager.STAT_ENABLED_LEECH) return 0;
        // Rating 2000 gives exactly the 0.5 cap; lower ratings scale below it, such as 1000 giving
        // about 0.333.
        double c = getStat(Stat.LEECH) / (getStat(Stat.LEECH) + Stat.LEECH.scale());
        if (c > Stat.LEECH.max()) c = Stat.LEECH.max();
        return c;
    }

    /**
     * Damage 10 at a leech fraction of 0.25 heals 2.5; a heal that would pass max health sets
     * health to exactly max health instead.
     */
    public void doLeechHeal(double damage) {
        double heal = damage * getLeechPercent();
        if (player.getHealth() + heal > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        } else {
            player.setHealth(player.getHealth() + heal);
        }
    }

    /* ====================================================================================================
       Speed multiplier */

    public double getSpeedRating() { return getStat(Stat.SPEED); }

    /** Returns the speed bonus as a fraction */
    public double getSpeedMultiplier() {
        // Returns 0 when speed is disabled by config; rating 1000 gives 0.5.
        if (!ConfigManager.STAT_ENABLED_SPEED) return 0;
        double c = getStat(Stat.SPEED) / (getStat(Stat.SPEED) + Stat.SPEED.scale());
        if (c > Stat.SPEED.max()) c = Stat.SPEED.max();
        return c;
    }

    /* ====================================================================================================
       Handlers for equipping armor and weapons */

    /** Refreshes armor stats and equipped item skills, then the held weapon. */
    public void parseArmor() {
        // Accumulators are summed across all armor pieces and the off hand before being written to
        // the armor map, so each call replaces the previous armor totals rather than adding to
        // them.
        double statAbilityPower = 0d;
        double statArmor = .0D;
        double statCriticalStrike = 0d;
        double statDodge = 0d;
        double statLeech = 0d;
        double statSpeed = 0d;

        double enchProtection = 0;
        double enchFireProtection = 0;

        // Cleared before rebuilding so repeated calls do not duplicate holders and removed armor
        // stops firing skills.
        equippedSkills.clear();
        EntityEquipment equipment = BukkitAdapter.adapt(this.player).getEquipment();
        // Skill holders are collected for each slot whatever the lore-stats config says; the slot
        // label goes into each holder.
        parseItemSkills(equipment.getHelmet(), "HEAD");
        parseItemSkills(equipment.getChestplate(), "CHEST");
        parseItemSkills(equipment.getLeggings(), "LEGS");
        parseItemSkills(equipment.getBoots(), "FEET");

        for (ItemStack item : BukkitAdapter.adapt(this.player).getEquipment().getArmorContents()) {
            if (item == null) continue;
            if (!item.hasItemMeta()) continue;
            // When lore stats are disabled, armor contributes no stats and no protection levels,
            // so the armor totals all become 0.
            if (!Artifacts.inst().getConfigManager().getUseItemLoreStats()) continue;

            enchProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
            enchFireProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);

            if (item.getItemMeta().hasLore()) {
                // The lore lines are joined through the list's toString, so each regex searches
                // across all lines at once and only its first match per item counts.
                String allLore = item.getItemMeta().getLore().toString();
                Matcher valueMatcher = ItemManager.AbilityPowerRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statAbilityPower += Float.valueOf(valueMatcher.group(1));
                }
                valueMatcher = ItemManager.ArmorRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    float armor = Float.valueOf(valueMatcher.group(1));
                    statArmor += armor;
                } else {
                    // Any armor piece with lore but no armor line still gets 100 armor rating;
                    // four such pieces give 400, which is about 0.167 mitigation.
                    statArmor += 100;
                }
                valueMatcher = ItemManager.CriticalStrikeRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statCriticalStrike += Float.valueOf(valueMatcher.group(1));
                }
                valueMatcher = ItemManager.DodgeRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statDodge += Float.valueOf(valueMatcher.group(1));
                }
                valueMatcher = ItemManager.LeechRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statLeech += Float.valueOf(valueMatcher.group(1));
                }
                valueMatcher = ItemManager.SpeedRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statSpeed += Float.valueOf(valueMatcher.group(1));
                }
            }
        }

        /* Offhand Shield */
        if (MythicMobs.inst().getMinecraftVersion() >= 9) {
            // The off hand is treated like a fifth armor piece, including the default of 100 armor
            // when its lore has no armor line.
            parseItemSkills(equipment.getItemInOffHand(), "OFFHAND");

            ItemStack item = BukkitAdapter.adapt(this.player).getEquipment().getItemInOffHand();
            if (item != null) {
                if (item.hasItemMeta()) {
                    if (Artifacts.inst().getConfigManager().getUseItemLoreStats()) {
                        enchProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
                        enchFireProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);
                        if (item.getItemMeta().hasLore()) {
                            String allLore = item.getItemMeta().getLore().toString();
                            Matcher valueMatcher = ItemManager.AbilityPowerRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                statAbilityPower += Float.valueOf(valueMatcher.group(1));
                            }
                            valueMatcher = ItemManager.ArmorRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                float armor = Float.valueOf(valueMatcher.group(1));
                                statArmor += armor;
                            } else {
                                statArmor += 100;
                            }
                            valueMatcher = ItemManager.CriticalStrikeRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                statCriticalStrike += Float.valueOf(valueMatcher.group(1));
                            }
                            valueMatcher = ItemManager.DodgeRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                statDodge += Float.valueOf(valueMatcher.group(1));
                            }
                            valueMatcher = ItemManager.LeechRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                statLeech += Float.valueOf(valueMatcher.group(1));
                            }
                            valueMatcher = ItemManager.SpeedRegex.matcher(allLore);
                            if (valueMatcher.find()) {
                                statSpeed += Float.valueOf(valueMatcher.group(1));
                            }
                        }
                    }
                }
            }
        }

        /* Set equipment stats */
        this.setArmorStat(Stat.ABILITY_POWER, statAbilityPower);
        // Writing every stat, zeros included, replaces totals from a previous parse.
        this.setArmorStat(Stat.ARMOR, statArmor);
        this.setArmorStat(Stat.CRITICAL_STRIKE, statCriticalStrike);
        this.setArmorStat(Stat.DODGE, statDodge);
        this.setArmorStat(Stat.LEECH, statLeech);
        this.setArmorStat(Stat.SPEED, statSpeed);
        // The accumulated levels are whole numbers, so the casts lose nothing.
        this.armorEnchProtection = (int) enchProtection;
        this.armorEnchFireProtection = (int) enchFireProtection;

        /* Update current weapon */
        parseWeapons();

    }

    /** Tracking any equipped items or applied enchants in case they have skills to run */
    private void parseItemSkills(ItemStack item, String slot) {
        // Empty slots and items without meta add no holders.
        if (item == null) return;
        if (!item.hasItemMeta()) return;

        Optional<Artifact> artifact = Artifacts.inst().getItemManager().getItem(item);
        if (artifact.isPresent()) {
            // An artifact flagged for destruction is emptied in place (type AIR, amount 0), and
            // the early return skips its enchant holders too.
            if (artifact.get().isDestroy()) {
                item.setType(Material.AIR);
                item.setAmount(0);
                return;
            } else {
                equippedSkills.add(new EquippedItem(artifact.get(), item, slot));
            }
        }

        /* Building up applied enchants */
        if (item.getType() != Material.ENCHANTED_BOOK) {
            for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
                Enchantment enchant = entry.getKey();
                // Only MythicEnchantment instances become holders, each carrying its level;
                // vanilla enchantments are ignored here.
                if (enchant instanceof MythicEnchantment) {
                    equippedSkills.add(new AppliedEnchant((MythicEnchantment) enchant, entry.getValue(), slot));
                }
            }
        }
    }

    /** Clear out the held weapon and reset weapon stats */
    public void clearWeapon() {
        // Weapon stats are set to 0 rather than removed; getStat treats both the same way.
        this.heldItem = Optional.empty();
        this.ammoTracker = Optional.empty();
        this.heldSkills = null;
        this.heldEnchantSkills.clear();
        this.enchProtection = 0;
        this.enchFireProtection = 0;
        this.setWeaponStat(Stat.ABILITY_POWER, 0);
        this.setWeaponStat(Stat.ARMOR, 0);
        this.setWeaponStat(Stat.CRITICAL_STRIKE, 0);
        this.setWeaponStat(Stat.DODGE, 0);
        this.setWeaponStat(Stat.LEECH, 0);
        this.setWeaponStat(Stat.SPEED, 0);
    }

    /** Refreshes stats and weapon skills for the held item */
    public void parseWeapons() {
        // Each weapon refresh resets the bow-cancel flag before the hand state is rebuilt.
        cancelBowShoot = false;
        clearWeapon();
        // Records which hotbar slot was parsed, so the cache matches the slot held when
        // parseWeapons last ran.
        this.heldItemSlot = BukkitAdapter.adapt(this.getPlayer()).getInventory().getHeldItemSlot();
        double statAbilityPower = 0d;
        double statArmor = 0d;
        double statCriticalStrike = 0d;
        double statDodge = 0d;
        double statLeech = 0d;
        double statSpeed = 0d;

        this.enchProtection = 0;
        this.enchFireProtection = 0;

        this.heldItem = Optional.empty();
        this.ammoTracker = Optional.empty();
        ItemStack item = BukkitAdapter.adapt(this.player).getEquipment().getItemInHand();
        this.heldSkills = null;
        this.heldEnchantSkills.clear();
        // With nothing in hand, all hand state stays at the cleared values.
        if (item == null) {
            return;
        }

        /* Tracking applied enchants */
        this.enchProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
        this.enchFireProtection += item.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);

        // Without meta the item cannot be an artifact or carry lore, so it adds only the
        // protection levels above.
        if (!item.hasItemMeta()) return;

        Optional<Artifact> artifact = Artifacts.inst().getItemManager().getItem(item);
        if (artifact.isPresent()) {
            if (artifact.get().isDestroy()) {
                item.setType(Material.AIR);
                item.setAmount(0);
                return;
            } else {
                this.heldItem = Optional.of(artifact.get());
                this.heldSkills = new EquippedItem(artifact.get(), item, "HAND");
                if (artifact.get().usesAmmo()) {
                    // A new ammo tracker is made on every parse, so switching away and back starts
                    // a fresh tracker.
                    this.ammoTracker = Optional.of(new ItemAmmo(this, artifact.get()));
                }
            }
        }

        /* Building up applied enchants */
        if (item.getType() != Material.ENCHANTED_BOOK) {
            for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
                Enchantment enchant = entry.getKey();
                if (enchant instanceof MythicEnchantment) {
                    // Hand enchant holders go to heldEnchantSkills, so parseWeapons can rebuild
                    // them without touching equippedSkills.
                    heldEnchantSkills.add(new AppliedEnchant((MythicEnchantment) enchant, entry.getValue(), "HAND"));
                }
            }
        }

        // With lore stats off, the weapon map keeps the zeros written by clearWeapon, but the held
        // skills and ammo tracker set above still apply.
        if (!Artifacts.inst().getConfigManager().getUseItemLoreStats()) return;

        if (item.getItemMeta().hasLore()) {
            String allLore = item.getItemMeta().getLore().toString();
            Matcher valueMatcher;

            // Ability power is the only weapon stat gated by its config flag here.
            if (ConfigManager.STAT_ENABLED_ABILITYPOWER) {
                valueMatcher = ItemManager.AbilityPowerRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    statAbilityPower += Float.valueOf(valueMatcher.group(1));
                }

                /* Enchants = 4 ap per level */
                valueMatcher = ItemManager.EnchantmentRegex.matcher(allLore);
                if (valueMatcher.find()) {
                    String lvl = valueMatcher.group(1);
                    switch(lvl) {
                        case "V":
                            statAbilityPower += 20D;
                            break;
                        case "IV":
                            statAbilityPower += 16D;
                            break;
                        case "III":
                            statAbilityPower += 12D;
                            break;
                        case "II":
                            statAbilityPower += 8D;
                            break;
                        case "I":
                            statAbilityPower += 4D;
                            break;
                    }
                }
            }

            // Unlike armor pieces, a held item with no armor line gets no default armor rating.
            valueMatcher = ItemManager.ArmorRegex.matcher(allLore);
            if (valueMatcher.find()) {
                statArmor += Float.valueOf(valueMatcher.group(1));
            }
            valueMatcher = ItemManager.CriticalStrikeRegex.matcher(allLore);
            if (valueMatcher.find()) {
                statCriticalStrike += Float.valueOf(valueMatcher.group(1));
            }
            valueMatcher = ItemManager.DodgeRegex.matcher(allLore);
            if (valueMatcher.find()) {
                statDodge += Float.valueOf(valueMatcher.group(1));
            }
            valueMatcher = ItemManager.LeechRegex.matcher(allLore);
            if (valueMatcher.find()) {
                statLeech += Float.valueOf(valueMatcher.group(1));
            }
            valueMatcher = ItemManager.SpeedRegex.matcher(allLore);
            if (valueMatcher.find()) {
                statSpeed += Float.valueOf(valueMatcher.group(1));
            }
        }

        /* Set weapon stats */
        this.setWeaponStat(Stat.ABILITY_POWER, statAbilityPower);
        this.setWeaponStat(Stat.ARMOR, statArmor);
        this.setWeaponStat(Stat.CRITICAL_STRIKE, statCriticalStrike);
        this.setWeaponStat(Stat.DODGE, statDodge);
        this.setWeaponStat(Stat.LEECH, statLeech);
        this.setWeaponStat(Stat.SPEED, statSpeed);

    }

    /* ====================================================================================================
       Skill dispatch methods */

    /** Run item skills based on trigger */
    public boolean runSkills(SkillTrigger cause, AbstractEntity trigger) {
        // Without an origin the holders receive null as the origin.
        return runSkills(cause, null, trigger);
    }

    /** Run item skills based on trigger given an origin and target */
    public boolean runSkills(SkillTrigger cause, AbstractLocation origin, AbstractEntity trigger) {
        /*
        =======================================================
        Special handling of ammo-tracked items */

        if (cause == SkillTrigger.USE && heldSkills != null) {
            // The ammo gate runs only for USE while an artifact is held; other triggers go
            // straight to normal dispatch.
            Queue<SkillMechanic> mechanics = this.heldSkills.getSkills(cause);

            if (ammoTracker.isPresent()) {
                // Use is refused unless getItemRecharge returns exactly 1.0F and getItemRecharging
                // returns false.
                if (MythicMobs.inst().getVolatileCodeHandler().getItemRecharge(BukkitAdapter.adapt(player)) != 1.0F) {
                    MythicMobs.debug(3, "---- Item Use Failed: item uses ammo and is recharging A");
                    return false;
                }
                if (MythicMobs.inst().getVolatileCodeHandler().getItemRecharging(BukkitAdapter.adapt(player))) {
                    MythicMobs.debug(3, "---- Item Use Failed: item uses ammo and is recharging B");
                    return false;
                }
                // Every USE mechanic, and for MetaSkillMechanic the skill it wraps, is checked for
                // cooldown before any ammo is spent, so a refused use costs nothing.
                for (SkillMechanic skill : mechanics) {
                    if (skill.onCooldown(this)) {
                        MythicMobs.debug(3, "---- Item Use Failed: item uses ammo and skill on cooldown");
                        return false;
                    }
                    if (skill instanceof MetaSkillMechanic) {
                        if (((MetaSkillMechanic) skill).getSkill().onCooldown(this)) {
                            MythicMobs.debug(3, "---- Item Use Failed: item uses ammo and skill on cooldown 2");
                            return false;
                        }
                    }
                }
                // Ammo is taken only after every check passes; when useAmmo(1) fails the player is
                // told and nothing fires.
                if (!ammoTracker.get().useAmmo(1)) {
                    this.player.sendMessage(ChatColor.RED + "Out of Ammo");
                    return false;
                }
            }

            /* If we reach this point from the ammo check, then we fire the item off */
            MythicMobs.debug(3, "---- Executing Ammo skill");
        }

        /*
        =======================================================
        "Normal" item handling */

        boolean cancel = false;
        // The held item runs first, then its enchants, then the equipped gear. Every holder runs
        // even after one asks to cancel, and the result is true if any holder returned true.
        if (this.heldSkills != null) {
            cancel = this.heldSkills.runSkills(this, cause, origin, trigger);
        }
        for (SkillHolder holder : this.heldEnchantSkills) {
            if (holder.runSkills(this, cause, origin, trigger)) {
                cancel = true;
            }
        }
        for (SkillHolder holder : equippedSkills) {
            if (holder.runSkills(this, cause, origin, trigger)) {
                cancel = true;
            }
        }
        return cancel;
    }

    public boolean hasTimerSkills() { return this.hasTimerSkills; }

    /**
     * Fires timer skills of the held item, its enchants and the equipped armor
     */
    public void runTimerSkills(AbstractPlayer caster, long timer) {
        // The caster argument is used only for this online check; the skills themselves run with
        // this profile as the caster.
        if (!caster.isOnline()) return;

        /* Hand Skills */
        if (this.heldSkills != null && this.heldSkills.hasTimerSkills()) {
            this.heldSkills.runTimerSkills(this, timer);
        }
        this.heldEnchantSkills.forEach(holder -> {
            if (holder.hasTimerSkills()) {
                holder.runTimerSkills(this, timer);
            }
        });
        /* Armor Skills */
        this.equippedSkills.forEach(holder -> {
            if (holder.hasTimerSkills()) {
                holder.runTimerSkills(this, timer);
            }
        });
    }

    /**
     * Gets the ammo tracker for this profile. Empty if the held item doesn't track ammo
     */
    public Optional<ItemAmmo> getAmmoTracker() { return this.ammoTracker; }

    /* ====================================================================================================
       SkillCaster Methods */

    @Override
    public AbstractEntity getEntity() {
        // Skills cast through this profile use the bound player as their entity.
        return player;
    }

    @Override
    public int getLevel() {
        // Every profile reports level 0 and, below, power 1 to the skill system.
        return 0;
    }

    @Override
    public AbstractLocation getLocation() {
        return this.player.getLocation();
    }

    @Override
    public float getPower() {
        return 1;
    }

    public boolean isUsingDamageSkill() { return this.dealingDamage; }

    /**
     * Only stored here; this class sets no value itself.
     */
    public void setUsingDamageSkill(boolean bool) { this.dealingDamage = bool; }

    @Override
    public Optional<String> getDeathMessage() {
        // Returns an empty value, so no custom death message is supplied.
        return Optional.empty();
    }

    public void addChild(AbstractEntity entity) {
        // The set is concurrent, so adding from several threads is allowed, and adding an entity
        // twice keeps one entry.
        children.add(entity);
    }

    public Collection<AbstractEntity> getChildren() {
        // Returns the live set, so changes through it affect the profile directly.
        return children;
    }

}
