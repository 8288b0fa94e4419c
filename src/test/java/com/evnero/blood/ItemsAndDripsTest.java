/*
 * Exercises the mod's items in a flat test world: blood drips dropped when a cow dies, the two
 * foods, the fuel's burn time, weapon properties, the snowball gun and block strength.
 * dripsFromKill builds a fresh world on each call, so the random drip counts are sampled over many
 * independent kills.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.effect.ModEffects;
import com.evnero.blood.item.ModItems;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.entity.FuelValues;
import org.junit.jupiter.api.Test;

class ItemsAndDripsTest {
    /** The blood drips dropped when a cow is killed, by the player holding the item or by nothing. */
    private static int dripsFromKill(Item held, boolean bleeding, boolean byPlayer) {
        ServerLevel level = World.flat();
        // The player stands two blocks west of the cow and holds the item in every case, but is
        // the killer only when byPlayer is set.
        Player player = World.spawn(level, EntityType.PLAYER, -1.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        LivingEntity cow = World.spawn(level, EntityType.COW, 0.5, 0.5);
        if (bleeding) {
            // 100 ticks of bleeding at amplifier 0; the effect only has to be present when the cow
            // dies.
            cow.addEffect(new MobEffectInstance(ModEffects.BLEEDING, 100, 0));
        }
        // 100 damage kills the cow at once; with a null entity the death has no killer.
        cow.hurtServer(level, new DamageSource(byPlayer ? player : null), 100.0F);
        // Sums the stack counts of every blood drip item entity, so one stack of 3 and three
        // stacks of 1 both read as 3; other drops add 0.
        return World.all(level, ItemEntity.class).stream().mapToInt(drop -> drop.getItem().is(ModItems.BLOOD_DRIP.get()) ? drop.getItem().getCount() : 0).sum();
    }

    @Test
    void aBloodWeaponKillOrABleedingVictimDropsOneToThreeDrips() {
        Set<Integer> weapon = new TreeSet<>();
        Set<Integer> bleeding = new TreeSet<>();
        // Drip counts are random, so each of 1, 2 and 3 has to turn up within 40 kills for the
        // sets to match.
        for (int i = 0; i < 40; i++) {
            // Even rounds use the sword and odd ones the axe, so both weapons feed the set.
            weapon.add(dripsFromKill(i % 2 == 0 ? ModItems.BLOOD_SWORD.get() : ModItems.BLOOD_AXE.get(), false, true));
            // Corn is neither blood weapon and the kill has no player, so only the bleeding effect
            // can yield drips here.
            bleeding.add(dripsFromKill(ModItems.CORN.get(), true, false));
        }
        assertEquals(Set.of(1, 2, 3), weapon);
        assertEquals(Set.of(1, 2, 3), bleeding);
    }

    @Test
    void anyOtherPlayerKillDropsOneDripAndADeathWithoutAPlayerNone() {
        for (int i = 0; i < 10; i++) {
            // A player kill with any other item gives exactly one drip, while a blood sword held
            // by a player who did not kill gives none.
            assertEquals(1, dripsFromKill(ModItems.CORN.get(), false, true));
            assertEquals(0, dripsFromKill(ModItems.BLOOD_SWORD.get(), false, false));
        }
    }

    @Test
    void cornAndPineappleAreFoodAndThePineappleGivesSpeedFor10Seconds() {
        assertEquals(5, ModItems.CORN.get().properties().food.nutrition());
        assertEquals(3, ModItems.PINEAPPLE.get().properties().food.nutrition());
        ServerLevel level = World.flat();
        Player player = World.spawn(level, EntityType.PLAYER, 0.5, 0.5);
        new ItemStack(ModItems.CORN.get()).finishUsingItem(level, player);
        // Eating corn adds no speed, so the speed checked next can only come from the pineapple.
        assertNull(player.getEffect(MobEffects.SPEED));
        new ItemStack(ModItems.PINEAPPLE.get()).finishUsingItem(level, player);
        MobEffectInstance speed = player.getEffect(MobEffects.SPEED);
        // 200 ticks is 10 seconds at 20 ticks a second, and amplifier 0 is the first level.
        assertEquals(200, speed.getDuration());
        assertEquals(0, speed.getAmplifier());
    }

    @Test
    void fuelBurns200TicksAndTheWeaponsAreASwordAndAnAxeOfTheirMaterials() {
        ItemStack fuel = new ItemStack(ModItems.BLOOD_FUEL.get());
        // ModFuelItem returns its fixed burn time whatever the arguments, so a null recipe type
        // and empty FuelValues suffice.
        assertEquals(200, fuel.getItem().getBurnTime(fuel, null, new FuelValues()));
        Item.Properties sword = ModItems.BLOOD_SWORD.get().properties();
        assertEquals("sword", sword.tool);
        assertSame(ToolMaterial.DIAMOND, sword.toolMaterial);
        assertEquals(-2.4F, sword.attackSpeed);
        Item axe = assertInstanceOf(AxeItem.class, ModItems.BLOOD_AXE.get());
        assertSame(ToolMaterial.IRON, axe.properties().toolMaterial);
        // The axe's damage is its base 4.5 plus the iron material's bonus.
        assertEquals(4.5F + ToolMaterial.IRON.attackDamageBonus(), axe.properties().attackDamage);
        assertEquals(1, ModItems.SNOWBALL_GUN.get().properties().maxStackSize);
    }

    @Test
    void theSnowballGunFiresASnowballTheWayTheUserLooks() {
        ServerLevel level = World.flat();
        Player player = World.spawn(level, EntityType.PLAYER, 0.5, 0.5);
        // A yaw of -90 faces positive x, so with zero pitch the snowball should leave at about its
        // 1.5 speed along x with near-zero z.
        player.setYRot(-90.0F);
        assertEquals(InteractionResult.SUCCESS, new ItemStack(ModItems.SNOWBALL_GUN.get()).use(level, player, InteractionHand.MAIN_HAND));
        Snowball snowball = World.all(level, Snowball.class).get(0);
        assertTrue(snowball.getDeltaMovement().x > 1.4);
        assertEquals(0.0, snowball.getDeltaMovement().z, 0.05);
    }

    @Test
    void theBlocksHaveTheirStrengthAndAmethystOreNeedsTheCorrectTool() {
        assertEquals(1.5F, ModBlocks.BLOOD_BLOCK1.get().defaultDestroyTime());
        assertEquals(6.0F, ModBlocks.BLOOD_BLOCK2.get().getExplosionResistance());
        assertTrue(ModBlocks.BLOOD_AMETHYST.get().defaultBlockState().requiresCorrectToolForDrops());
        assertFalse(ModBlocks.BLOOD_BLOCK1.get().defaultBlockState().requiresCorrectToolForDrops());
        // The floor stain breaks instantly, and of the solid blocks only the ore needs the correct
        // tool to drop.
        assertEquals(0.0F, ModBlocks.BLOOD_STAIN.get().defaultDestroyTime());
    }
}
