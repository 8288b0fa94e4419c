/*
 * Lengthens the death animation of living entities by swapping each int constant 20 in
 * LivingEntity.tickDeath for a tick count read from Config. Vanilla timing is kept when the
 * feature is turned off, or for the fixed set of entity types listed in
 * p1vBlood$shouldUseVanillaDeathTime.
 */
package com.evnero.blood.mixin;

import com.evnero.blood.Config;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    /**
     * Mixin passes each matching int 20 in tickDeath through this method and uses the returned
     * value in its place.
     */
    @ModifyConstant(method = "tickDeath", constant = @Constant(intValue = 20))
    private int p1vBlood$extendDeathAnimationTime(int vanillaDeathTicks) {
        if (!Config.ENABLE_EXTENDED_DEATH_ANIMATION.get()) {
            return vanillaDeathTicks;
        }

        // The mixin class does not extend LivingEntity, so the cast goes through Object to reach
        // the target instance at runtime.
        LivingEntity entity = (LivingEntity) (Object) this;
        if (p1vBlood$shouldUseVanillaDeathTime(entity)) {
            return vanillaDeathTicks;
        }

        return Config.EXTENDED_DEATH_ANIMATION_TICKS.get();
    }

    /**
     * Returns true only for the listed types, which keep the original constant.
     */
    private boolean p1vBlood$shouldUseVanillaDeathTime(LivingEntity entity) {
        EntityType<?> entityType = entity.getType();
        return entityType == EntityType.SLIME
                || entityType == EntityType.MAGMA_CUBE
                || entityType == EntityType.PHANTOM
                || entityType == EntityType.BAT
                || entityType == EntityType.BEE
                || entityType == EntityType.ALLAY
                || entityType == EntityType.VEX
                || entityType == EntityType.BLAZE
                || entityType == EntityType.GHAST
                || entityType == EntityType.WITHER
                || entityType == EntityType.ENDER_DRAGON;
    }
}
