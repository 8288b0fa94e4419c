/*
 * A short-lived blood droplet that moves by its own simple physics and becomes a BloodDecalEntity
 * where it hits a block. Each tick it raycasts along its motion. On a server-side block hit it
 * tries to place a decal and is removed; otherwise it moves, applies gravity and friction, and
 * expires at 60 ticks. A static map shared by all drops records when each block face last got a
 * decal, so one face gets a new decal at most once per 100 game ticks.
 */
package com.evnero.blood.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BloodDropEntity extends Entity {

    /**
     * Maps a block position and face to the game time of the last decal placed there.
     */
    private static final Map<DecalKey, Long> RECENT_DECALS = new HashMap<>();
    private static final int DECAL_COOLDOWN_TICKS = 100;
    /**
     * Equal to the cooldown, so an entry is pruned exactly when it could no longer block a
     * placement.
     */
    private static final int RECENT_DECAL_KEEP_TICKS = 100;
    private static final int MAX_LIFETIME = 60;
    private static final double GRAVITY = 0.07;
    private static final double FRICTION = 0.92;

    private static final EntityDataAccessor<Integer> BLOOD_TYPE =
            SynchedEntityData.defineId(BloodDropEntity.class, EntityDataSerializers.INT);

    private record DecalKey(BlockPos pos, Direction facing) {
    }

    public BloodDropEntity(EntityType<BloodDropEntity> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
    }

    public BloodDropEntity(ServerLevel level, double x, double y, double z) {
        this(ModEntities.BLOOD_DROP.get(), level);
        this.setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(BLOOD_TYPE, BloodType.RED.getId());
    }

    @Override
    public void tick() {
        super.tick();
        this.noPhysics = true;

        Vec3 movement = this.getDeltaMovement();
        Vec3 start = this.position();
        Vec3 end = start.add(movement);
        // The ray runs from the current position to where this tick's motion would carry the drop.
        // It stops at block collision shapes and ignores fluids, so drops pass through water.
        BlockHitResult hitResult = this.level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));

        // On the client a hit is not acted on. The drop keeps moving until the server removes it.
        if (!this.level().isClientSide() && hitResult.getType() == HitResult.Type.BLOCK) {
            placeDecal((ServerLevel) this.level(), hitResult);
            this.discard();
            return;
        }

        this.move(MoverType.SELF, movement);
        // Gravity is subtracted before friction scales the speed. Starting from rest, Y speed goes
        // 0, then -0.0644, then -0.1236, while a horizontal speed of 0.05 becomes 0.046.
        this.setDeltaMovement(movement.x * FRICTION, (movement.y - GRAVITY) * FRICTION, movement.z * FRICTION);

        if (!this.level().isClientSide() && this.tickCount >= MAX_LIFETIME) {
            this.discard();
        }
    }

    private void placeDecal(ServerLevel serverLevel, BlockHitResult hitResult) {
        Direction facing = hitResult.getDirection();
        // A hit on the underside of a block places no decal, but tick still discards the drop.
        if (facing == Direction.DOWN) {
            return;
        }

        // Null means neither candidate block has a sturdy face in this direction, so no decal is
        // placed.
        BlockPos attachedBlockPos = getValidAttachedBlockPos(serverLevel, hitResult, facing);
        if (attachedBlockPos == null) {
            return;
        }

        // Skip if a decal was placed on this block face recently
        long gameTime = serverLevel.getGameTime();
        DecalKey key = new DecalKey(attachedBlockPos, facing);
        Long lastTime = RECENT_DECALS.get(key);
        // For example, a decal at game time 1000 blocks the same face until 1100: at 1050 the
        // difference is 50, so the placement is skipped.
        if (lastTime != null && gameTime - lastTime < DECAL_COOLDOWN_TICKS) {
            return;
        }

        RECENT_DECALS.put(key, gameTime);
        // Pruning runs after the put. The new entry's age is 0, so it survives, and older entries
        // are dropped so the map does not keep growing.
        RECENT_DECALS.entrySet().removeIf(entry -> gameTime - entry.getValue() >= RECENT_DECAL_KEEP_TICKS);

        Vec3 location = hitResult.getLocation();
        BloodDecalEntity decal = new BloodDecalEntity(serverLevel, location.x, location.y, location.z);
        boolean groundDecal = facing == Direction.UP;
        // Ground decals are 0.60 to 1.15 in size and get a random rotation. Wall decals are 0.60
        // to 1.05 and are fixed at 180 degrees.
        float size = groundDecal
                ? 0.60f + this.random.nextFloat() * 0.55f
                : 0.60f + this.random.nextFloat() * 0.45f;
        float rotation = groundDecal ? this.random.nextFloat() * 360.0f : 180.0f;
        // Lifetime is 360 to 520 ticks, because nextInt(161) yields 0 to 160. Ground decals pick
        // from 6 variants and wall decals from 7. The render offset is 0.005 to 0.020.
        int maxLifetime = BloodDecalEntity.LIFETIME_TICKS + 160 + this.random.nextInt(161);
        int variant = groundDecal ? this.random.nextInt(6) : this.random.nextInt(7);
        float renderOffset = 0.005f + this.random.nextFloat() * 0.015f;
        decal.setDecalData(size, rotation, maxLifetime, variant, facing, renderOffset, attachedBlockPos, this.getBloodType());
        serverLevel.addFreshEntity(decal);
    }

    private static BlockPos getValidAttachedBlockPos(ServerLevel serverLevel, BlockHitResult hitResult, Direction facing) {
        BlockPos hitBlockPos = hitResult.getBlockPos().immutable();
        if (serverLevel.getBlockState(hitBlockPos).isFaceSturdy(serverLevel, hitBlockPos, facing)) {
            return hitBlockPos;
        }

        Vec3 normal = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
        // Fallback steps 0.01 back into the surface from the hit point and uses that block. For
        // example, a hit at (4.0, 70.3, 8.5) on an EAST face checks block (3, 70, 8).
        BlockPos fallbackPos = BlockPos.containing(hitResult.getLocation().subtract(normal.scale(0.01))).immutable();
        if (serverLevel.getBlockState(fallbackPos).isFaceSturdy(serverLevel, fallbackPos, facing)) {
            return fallbackPos;
        }

        return null;
    }

    /**
     * Stored in synced data, so clients see the type. placeDecal passes it to the decal, and
     * BloodDecalEntity sets it on the drops it spawns.
     */
    public void setBloodType(BloodType bloodType) {
        this.entityData.set(BLOOD_TYPE, bloodType.getId());
    }

    public BloodType getBloodType() {
        return BloodType.byId(this.entityData.get(BLOOD_TYPE));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public boolean hurtServer(ServerLevel serverLevel, DamageSource damageSource, float amount) {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }
}
