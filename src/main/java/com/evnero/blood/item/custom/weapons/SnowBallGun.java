package com.evnero.blood.item.custom.weapons;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Fires a snowball the way the user looks, as a thrown snowball would fly, without using any up.
 */
public class SnowBallGun extends Item {
    public SnowBallGun(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server spawns the projectile; clients see it once it is synced.
        if (level instanceof ServerLevel serverLevel) {
            Projectile.spawnProjectileFromRotation(Snowball::new, serverLevel, new ItemStack(Items.SNOWBALL), player, 0.0F, 1.5F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }
}
