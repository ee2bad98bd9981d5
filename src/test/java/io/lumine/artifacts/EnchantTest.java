/*
 * Tests the Withering enchantment, whose skills come from config.yml. The test writes that config
 * before the plug-in starts, applies the enchantment through the helper, and checks that its
 * skills fire only when the level and slot conditions in their lines hold.
 */
package io.lumine.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.lumine.artifacts.util.ArtifactsHelper;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EnchantTest extends PluginTest {
    private final LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);

    @Test
    void witheringRunsItsConfiguredSkillsByLevelAndSlot() throws Exception {
        Path config = folder.resolve("plugins/Artifacts/config.yml");
        Files.createDirectories(config.getParent());
        // The config is written before start because the enchantment reads
        // Enchantments.withering.Skills when it is registered on enable.
        Files.write(config, ("Enchantments: {withering: {Skills: ['cancelevent ~onAttack ?enchantlevel{l=2}',"
                + " 'cancelevent ~onDamaged ?equipslot{s=CHEST}']}}").getBytes("UTF-8"));
        start();
        Enchantment withering = Enchantment.getByKey(new NamespacedKey("artifacts", "withering"));

        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        // The helper applies Withering at the given level and answers true; for a vanilla
        // enchantment it answers false and adds nothing.
        assertTrue(ArtifactsHelper.handleEnchant(sword, withering, 2));
        assertEquals(2, sword.getEnchantmentLevel(withering));
        assertFalse(ArtifactsHelper.handleEnchant(sword, Enchantment.DAMAGE_ALL, 3));
        assertEquals(0, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));

        ItemStack dagger = new ItemStack(Material.IRON_SWORD);
        ArtifactsHelper.handleEnchant(dagger, withering, 1);
        join(dagger);
        // The dagger is level 1 and held rather than worn, so neither the level 2 check nor the
        // CHEST slot check passes, and neither hit is cancelled.
        assertFalse(call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
        assertFalse(call(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 1)).isCancelled());

        ItemStack plate = new ItemStack(Material.IRON_CHESTPLATE);
        ArtifactsHelper.handleEnchant(plate, withering, 1);
        player.getInventory().setItemInMainHand(sword);
        player.getInventory().setChestplate(plate);
        // The profile rereads the armor here, so with the level 2 sword held and the plate worn,
        // both conditions pass.
        profile().parseArmor();
        assertTrue(call(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
        assertTrue(call(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 1)).isCancelled());
    }
}
