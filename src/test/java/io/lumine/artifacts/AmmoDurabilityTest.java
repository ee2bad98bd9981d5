/*
 * Tests ammunition and durability stored in "Ammunition N / M" and "Durability N / M" lore lines.
 * Each test starts the plug-in with item definitions written as YAML, equips the player, fires
 * server events, and then checks the lore, stack sizes and cancellation that result.
 */
package io.lumine.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AmmoDurabilityTest extends PluginTest {
    private final LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);

    @Test
    void ammunitionRunsOutAndReloads() throws Exception {
        // The Gun spends one item from its stack per use and reloads on crouch. Its swing is
        // cancelled only while the itemammo condition a=0 holds, which in this test means no
        // ammunition is left.
        start("Gun: {Material: BOW, Display: Gun, Lore: ['Ammunition 2 / 2'], Skills: ['consumeuseditem ~onUse',"
                + " 'ammoload ~onCrouch', 'cancelevent ~onSwing ?itemammo{a=0}']}");
        ItemStack gun = item(Material.BOW, "Gun", "Ammunition 2 / 2");
        gun.setAmount(10);
        join(gun);
        // With 2 rounds left the a=0 condition fails, so the swing goes through.
        assertFalse(call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());

        // Each right click fires onUse once, so the two clicks take the stack from 10 to 8 and the
        // rounds from 2 to 0.
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertEquals(8, gun.getAmount());
        assertEquals("Ammunition 0 / 2", lore(gun));
        assertEquals(0, profile().getAmmoTracker().get().getCurrentAmmo());
        // At 0 rounds the condition holds and the swing is cancelled.
        assertTrue(call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());

        // A use with no rounds left runs no skill, so the stack stays at 8 and the player gets an
        // out-of-ammo message.
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        assertEquals(8, gun.getAmount());
        assertTrue(player.getMessages().get(0).endsWith("Out of Ammo"));

        // The player is not sneaking, so the toggle counts as a crouch, and the reload fills N
        // back to M, from 0 to 2.
        call(new PlayerToggleSneakEvent(player));
        assertEquals("Ammunition 2 / 2", lore(gun));
    }

    @Test
    void weaponsLoseDurabilityOnHitsAndBreakAtZero() throws Exception {
        start();
        ItemStack sword = item(Material.IRON_SWORD, "Sword", "Durability 2 / 2");
        ItemStack plain = item(Material.IRON_CHESTPLATE, "Plain", "Sturdy");
        ItemStack boots = item(Material.IRON_BOOTS, "Boots", "Durability 5 / 5");
        // The sword is held, and the boots and the Plain chestplate are worn; Plain has no
        // durability line.
        join(sword, boots, null, plain);

        // A melee hit ticks the held weapon once, from 2 to 1, and the stack is still whole.
        call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1));
        assertEquals("Durability 1 / 2", lore(sword));
        assertEquals(1, sword.getAmount());
        call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1));
        // The second hit takes durability to 0, which breaks the sword and empties the hand.
        assertEquals(Material.AIR, player.getItemInHand().getType());

        // Taking damage ticks each worn piece that has a durability line, taking the boots from 5
        // to 4, and leaves the Plain lore alone.
        call(new EntityDamageEvent(player, DamageCause.FALL, 1));
        assertEquals("Durability 4 / 5", lore(boots));
        assertEquals("Sturdy", lore(plain));
        // While the player still has no-damage ticks, a fall does not wear the armor.
        player.setNoDamageTicks(10);
        call(new EntityDamageEvent(player, DamageCause.FALL, 1));
        assertEquals("Durability 4 / 5", lore(boots));
    }

    @Test
    void consumeUsedDurabilityTicksTheItemWithTheSkill() throws Exception {
        start("Pick: {Material: IRON_SWORD, Display: Pick, Skills: ['consumeuseddurability ~onSwing']}");
        // Only the N is spliced into the line, so the "&7" prefix is kept while 3 becomes 2.
        ItemStack pick = item(Material.IRON_SWORD, "Pick", "&7Durability 3 / 3");
        join(pick);
        call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        assertEquals("&7Durability 2 / 3", lore(pick));
    }

    @Test
    void aVanillaBreakKeepsItemsWithLoreDurabilityLeft() throws Exception {
        start();
        ItemStack worn = item(Material.IRON_SWORD, "Worn", "Durability 1 / 9");
        ItemStack spent = item(Material.IRON_SWORD, "Spent", "Durability 0 / 9");
        // A vanilla break keeps Worn, which has 1 left, by adding one to its stack, from 1 to 2;
        // Spent at 0 and a stick with no lore keep their amounts.
        call(new PlayerItemBreakEvent(player, worn));
        call(new PlayerItemBreakEvent(player, spent));
        assertEquals(2, worn.getAmount());
        assertEquals(1, spent.getAmount());
        ItemStack plain = new ItemStack(Material.STICK);
        call(new PlayerItemBreakEvent(player, plain));
        assertEquals(1, plain.getAmount());
    }
}
