/*
 * Tests how items defined for the skill engine load, and how their skills, options and lore stats
 * act on a player. Each test starts the plug-in with item definitions written as YAML, equips the
 * player, and fires server events. It then checks cancellation, custom model data, stack sizes and
 * the profile's ratings. Launcher.tick(1) lets one tick pass, which some changes need before they
 * show.
 */
package io.lumine.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import launcher.Launcher;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ItemSkillsTest extends PluginTest {
    private final LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);

    @Test
    void itemsLoadAndTheirSkillsFireOnEachTrigger() throws Exception {
        // Blade has one skill per trigger. The cancelling skills show through the event, and each
        // setmodel uses its own number, so each assert tells which trigger ran.
        start("Blade: {Material: DIAMOND_SWORD, Display: '&6Blade', Skills: ['cancelevent ~onAttack', 'cancelevent ~onBowHit',"
                        + " 'cancelevent ~onInteract', 'cancelevent ~onSwing', 'cancelevent ~onUse', 'cancelevent ~onShoot',"
                        + " 'cancelevent ~onBlockBreak', 'setmodel{m=1} ~onKillPlayer', 'setmodel{m=2} ~onDeath',"
                        + " 'setmodel{m=3} ~onSpawn', 'setmodel{m=4} ~onCrouch', 'setmodel{m=5} ~onUncrouch']}",
                "Helm: {Material: IRON_HELMET, Display: Helm, Skills: ['cancelevent ~onDamaged', 'cancelevent ~onRightClick', 'setmodel{m=6} ~onUse']}",
                "Broken: {Material: STICK, Display: Broken, Skills: ['nosuchmechanic ~onUse']}",
                "Apple: {Material: APPLE, Display: Apple, Skills: ['cancelevent ~onConsume']}",
                "Potion: {Material: SPLASH_POTION, Display: Potion, Skills: ['cancelevent ~onSplashPotion']}",
                "Brick: {Material: STONE, Display: Brick, Skills: ['setslotmodel{s=HEAD;m=8} ~onBlockPlace']}");
        // Broken names an unknown mechanic, so its skill line throws while loading and the item is
        // left out, leaving 5 of the 6 definitions.
        assertFalse(Artifacts.inst().getItemManager().getItem("Broken").isPresent());
        assertEquals(5, Artifacts.inst().getItemManager().getItems().size());

        // The "&6" in Blade's display matches the section-sign colour code on the stack.
        ItemStack blade = item(Material.DIAMOND_SWORD, "\u00A76Blade");
        ItemStack helm = item(Material.IRON_HELMET, "Helm");
        join(blade, null, null, null, helm);
        // Joining fires onSpawn, which sets the model to 3.
        assertEquals(3, model(blade));

        Projectile arrow = new Projectile(EntityType.ARROW, player);
        assertTrue(call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
        // An arrow shot by the player counts as the player's bow hit.
        assertTrue(call(new EntityDamageByEntityEvent(arrow, zombie, DamageCause.PROJECTILE, 1)).isCancelled());
        // The zombie hitting the player fires onDamaged, which only the worn Helm has.
        assertTrue(call(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
        assertTrue(call(new PlayerInteractAtEntityEvent(player, zombie)).isCancelled());
        assertTrue(call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());
        // A right click on a block runs Blade's onUse cancel and the worn Helm's onRightClick and
        // onUse skills; the Helm's onUse sets its model to 6.
        assertTrue(call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK)).isCancelled());
        assertEquals(6, model(helm));
        assertTrue(call(new EntityShootBowEvent(player)).isCancelled());
        assertTrue(call(new BlockBreakEvent(new Block(new Location(1, 2, 3)), player)).isCancelled());
        assertTrue(call(new PlayerItemConsumeEvent(player, item(Material.APPLE, "Apple"))).isCancelled());
        assertTrue(call(new PotionSplashEvent(new ThrownPotion(player, item(Material.SPLASH_POTION, "Potion")))).isCancelled());
        // An apple whose display name matches no item fires no skill.
        assertFalse(call(new PlayerItemConsumeEvent(player, item(Material.APPLE, "Pear"))).isCancelled());
        // Placing the Brick sets the model of the item in the head slot, the Helm, to 8.
        call(new BlockPlaceEvent(new Block(new Location(1, 2, 3)), item(Material.STONE, "Brick"), player));
        assertEquals(8, model(player.getInventory().getHelmet()));

        // Toggling while not sneaking fires onCrouch (4); toggling while sneaking fires onUncrouch
        // (5).
        call(new PlayerToggleSneakEvent(player));
        assertEquals(4, model(blade));
        player.setSneaking(true);
        call(new PlayerToggleSneakEvent(player));
        assertEquals(5, model(blade));

        Player victim = new Player("Alex");
        ItemStack victimBlade = item(Material.DIAMOND_SWORD, "\u00A76Blade");
        victim.getInventory().setItemInMainHand(victimBlade);
        victim.setKiller(player);
        // The victim's death fires onKillPlayer on the killer's Blade (1) and onDeath on the
        // victim's own Blade (2).
        call(new PlayerDeathEvent(victim, new ArrayList<>()));
        assertEquals(1, model(blade));
        assertEquals(2, model(victimBlade));
        // Respawning fires onSpawn again, setting the model back to 3.
        call(new PlayerRespawnEvent(player));
        assertEquals(3, model(blade));

        player.getInventory().setItemInMainHand(null);
        call(new PlayerItemHeldEvent(player));
        Launcher.tick(1);
        // The Blade is gone after the held-item change and a tick, yet the right click is still
        // cancelled by the worn Helm's onRightClick skill.
        assertTrue(call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
    }

    @Test
    void mechanicsChangeWhatTheyName() throws Exception {
        // Each swing of the Tool runs five mechanics. Two set models, one spends an item from the
        // stack, and two reread the held weapon and the worn equipment.
        start("Tool: {Material: IRON_SWORD, Display: Tool, Skills: ['setmodel{m=3} ~onSwing', 'setslotmodel{s=HEAD;m=4} ~onSwing',"
                + " 'consumeuseditem ~onSwing', 'parseweapon ~onSwing', 'parseequipment ~onSwing']}");
        ItemStack tool = item(Material.IRON_SWORD, "Tool");
        tool.setAmount(2);
        ItemStack cap = item(Material.IRON_HELMET, "Cap", "+10 Armor");
        join(tool, null, null, null, cap);
        // The lore changes after joining, so the profile keeps the old stats until a parse runs.
        tool.setItemMeta(item(Material.IRON_SWORD, "Tool", "+100 Critical Strike").getItemMeta());
        cap.setItemMeta(item(Material.IRON_HELMET, "Cap", "+500 Armor").getItemMeta());

        call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        assertEquals(3, model(tool));
        assertEquals(4, model(player.getInventory().getHelmet()));
        assertEquals(1, tool.getAmount());
        // Right after the swing the armor rating is still the 10 read at join; the new 100 crit
        // and 500 armor show only after a tick.
        assertEquals(10, profile().getArmorRating());
        Launcher.tick(1);
        assertEquals(100, profile().getCriticalStrikeRating());
        assertEquals(500, profile().getArmorRating());

        call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        // The second swing spends the last item in the stack and empties the hand.
        assertEquals(Material.AIR, player.getItemInHand().getType());
    }

    @Test
    void equipSlotLetsASkillThroughInItsSlotOnly() throws Exception {
        // The condition passes only for the helmet slot, and it matches even though the slot is
        // written in lower case.
        start("Charm: {Material: IRON_HELMET, Display: Charm, Skills: ['cancelevent ~onDamaged ?equipslot{s=helmet}']}");
        join(item(Material.IRON_HELMET, "Charm"));
        // Held in the hand, the Charm is in the wrong slot, so the hit goes through.
        assertFalse(call(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 1)).isCancelled());

        player.getInventory().setItemInMainHand(null);
        player.getInventory().setHelmet(item(Material.IRON_HELMET, "Charm"));
        // Rereading the armor lets the profile see the Charm as a helmet, so its skill now cancels
        // the hit.
        profile().parseArmor();
        assertTrue(call(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
    }

    @Test
    void itemRulesHoldOnDropDeathFramesAndArmorStands() throws Exception {
        start("Cursed: {Material: STICK, Display: Cursed, Options: {Destroy: true}}",
                "Bound: {Material: STICK, Display: Bound, Options: {PreventDropping: true, KeepOnDeath: true}}",
                "Fragile: {Material: STICK, Display: Fragile, Options: {DestroyOnDrop: true}}",
                "Royal: {Material: STICK, Display: Royal, Options: {Permission: royal.use}}");
        // Destroy removes the Cursed item as soon as the player joins holding it.
        join(item(Material.STICK, "Cursed"));
        assertEquals(Material.AIR, player.getItemInHand().getType());
        player.getInventory().setItemInMainHand(item(Material.STICK, "Cursed"));
        // Using a Destroy item on an item frame is cancelled, and the item is removed.
        assertTrue(call(new PlayerInteractEntityEvent(player, new Entity(EntityType.ITEM_FRAME))).isCancelled());
        assertEquals(Material.AIR, player.getItemInHand().getType());
        player.getInventory().setItemInMainHand(item(Material.STICK, "Bound"));
        // A PreventDropping item can't be handed to an armor stand.
        assertTrue(call(new PlayerArmorStandManipulateEvent(player, new Entity(EntityType.ARMOR_STAND))).isCancelled());

        assertTrue(call(new PlayerDropItemEvent(player, new Item(item(Material.STICK, "Bound")))).isCancelled());
        // DestroyOnDrop lets the drop happen but kills the dropped entity.
        PlayerDropItemEvent fragile = call(new PlayerDropItemEvent(player, new Item(item(Material.STICK, "Fragile"))));
        assertFalse(fragile.isCancelled());
        assertTrue(fragile.getItemDrop().isDead());
        // Without the item's permission the drop goes through but the dropped entity is killed;
        // once the player has royal.use, the drop is kept.
        PlayerDropItemEvent royal = call(new PlayerDropItemEvent(player, new Item(item(Material.STICK, "Royal"))));
        assertFalse(royal.isCancelled());
        assertTrue(royal.getItemDrop().isDead());
        player.getPermissions().add("royal.use");
        assertFalse(call(new PlayerDropItemEvent(player, new Item(item(Material.STICK, "Royal")))).isCancelled());

        player.getInventory().setItemInMainHand(null);
        ItemStack bound = item(Material.STICK, "Bound");
        ItemStack fragileStack = item(Material.STICK, "Fragile");
        ItemStack plain = new ItemStack(Material.DIRT);
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(bound, fragileStack, plain));
        // On death the KeepOnDeath item leaves the drops, the DestroyOnDrop item stays in them but
        // turns to air, and the plain item is untouched.
        call(new PlayerDeathEvent(player, drops));
        assertEquals(Arrays.asList(fragileStack, plain), drops);
        assertEquals(Material.AIR, fragileStack.getType());
        call(new PlayerRespawnEvent(player));
        // The kept item comes back at respawn in the first inventory slot.
        assertEquals(bound, player.getInventory().getItem(0));
    }

    @Test
    void loreStatsChangeTheDamage() throws Exception {
        start();
        // Artifacts.r is the shared random, and fixing nextDouble at 0 makes the damage results
        // below repeatable.
        Artifacts.r = new Random() {
            @Override
            public double nextDouble() {
                return 0;
            }
        };
        ItemStack plate = item(Material.IRON_CHESTPLATE, "Plate", "+2000 Armor");
        join(item(Material.DIAMOND_SWORD, "Sword", "+100 Critical Strike", "+2000 Leech"), null, null, plate);
        player.setHealth(10);
        // With 100 crit and 2000 leech, a 4-damage hit ends at 8 final damage and heals the player
        // from 10 to 14.
        EntityDamageByEntityEvent hit = call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 4));
        assertEquals(8, hit.getFinalDamage());
        assertEquals(14, player.getHealth());

        // A fall of 10 with a vanilla armor modifier of -3, plus the lore armor, ends at 5.0001.
        EntityDamageEvent fall = new EntityDamageEvent(player, DamageCause.FALL, 10);
        fall.setDamage(DamageModifier.ARMOR, -3);
        assertEquals(5.0001, call(fall).getFinalDamage(), 1e-9);

        player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100, 0));
        // With fire resistance active, 10 fire damage ends at 5.
        assertEquals(5, call(new EntityDamageEvent(player, DamageCause.FIRE, 10)).getFinalDamage());

        plate.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
        plate.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 2);
        // Protection 4 and fire protection 2 on the plate count only after the armor is parsed
        // again; they bring a fall to 4.2 and fire damage to 4.
        profile().parseArmor();
        assertEquals(4.2, call(new EntityDamageEvent(player, DamageCause.FALL, 10)).getFinalDamage(), 1e-9);
        assertEquals(4, call(new EntityDamageEvent(player, DamageCause.FIRE, 10)).getFinalDamage(), 1e-9);

        // Picking up an item, or dropping an unrelated one, followed by a tick leaves the held
        // sword's crit rating at 100.
        call(new EntityPickupItemEvent(player));
        Launcher.tick(1);
        assertEquals(100, profile().getCriticalStrikeRating());
        call(new PlayerDropItemEvent(player, new Item(new ItemStack(Material.DIRT))));
        Launcher.tick(1);
        assertEquals(100, profile().getCriticalStrikeRating());

        // Holding a plain stick and letting a tick pass clears the crit rating to 0.
        player.getInventory().setItemInMainHand(new ItemStack(Material.STICK));
        call(new PlayerItemHeldEvent(player));
        Launcher.tick(1);
        assertEquals(0, profile().getCriticalStrikeRating());
    }

    @Test
    void craftingRollsTheLoreRanges() throws Exception {
        start();
        // A {5-7} range is rolled to a number from 5 to 7, and {lastrandom} is replaced by that
        // same roll, which the backreference checks.
        CraftItemEvent craft = call(new CraftItemEvent(player, item(Material.STICK, "Wand", "Damage {5-7}", "Rolled {lastrandom}")));
        assertTrue(lore(craft.getCurrentItem()).matches("Damage ([5-7])\\|Rolled \\1"));

        // nextInt still advances the underlying random, but it always answers the top value, bound
        // - 1.
        Artifacts.r = new Random() {
            @Override
            public int nextInt(int bound) {
                super.nextInt(bound);
                return bound - 1;
            }
        };
        craft = call(new CraftItemEvent(player, item(Material.STICK, "Wand", "Damage {5-7}", "Level {4-4}")));
        // With the top value chosen, 5-7 gives 7 and the one-value range 4-4 gives 4.
        assertEquals("Damage 7|Level 4", lore(craft.getCurrentItem()));
    }

    @Test
    void aReloadOfTheEngineReloadsTheItems() throws Exception {
        start("Old: {Material: STICK, Display: Old}");
        // The item file is rewritten and the engine reloaded, after which the item manager holds
        // only the new definitions.
        Files.write(folder.resolve("plugins/MythicMobs/items/items.yml"), "New: {Material: STICK, Display: New}".getBytes("UTF-8"));
        MythicMobs.inst().reload();
        assertFalse(Artifacts.inst().getItemManager().getItem("Old").isPresent());
        assertTrue(Artifacts.inst().getItemManager().getItem("New").isPresent());
    }
}
