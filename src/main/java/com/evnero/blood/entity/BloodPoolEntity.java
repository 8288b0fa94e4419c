/*
 * Drives a flat blood pool that sits on a block: every server tick it grows from a start size to a
 * target size, and it removes itself once its lifetime runs out. Every fifth tick it also checks
 * that the block under it still has a sturdy top face; if not, it breaks into falling
 * BloodDropEntity instances and disappears. All shape, timing and colour values are synched entity
 * data, so the client reads what the server set through setPoolData. Only the server changes SIZE
 * and removes the pool; the client-side tick does nothing beyond the base entity.
 */
package com.evnero.blood.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class BloodPoolEntity extends Entity {
    /**
     * 900 ticks, which is 45 seconds at the standard 20 ticks per second.
     */
    private static final int DEFAULT_LIFETIME = 20 * 45;
    private static final int DEFAULT_GROW_TICKS = 100;

    /**
     * These synched values are the pool's only state; the save hooks below write nothing.
     */
    private static final EntityDataAccessor<Float> SIZE =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> START_SIZE =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> TARGET_SIZE =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> RENDER_OFFSET =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> GROW_TICKS =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> MAX_LIFETIME =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<BlockPos> ATTACHED_BLOCK_POS =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.BLOCK_POS);
    private static final EntityDataAccessor<Integer> BLOOD_TYPE =
            SynchedEntityData.defineId(BloodPoolEntity.class, EntityDataSerializers.INT);

    /**
     * Used by the registered entity type factory; noPhysics lets the flat pool skip collision
     * movement.
     */
    public BloodPoolEntity(EntityType<BloodPoolEntity> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
    }

    public BloodPoolEntity(ServerLevel level, double x, double y, double z) {
        this(ModEntities.BLOOD_POOL.get(), level);
        this.setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(SIZE, 0.2F);
        builder.define(START_SIZE, 0.2F);
        builder.define(TARGET_SIZE, 2.2F);
        builder.define(ROTATION, 0.0F);
        builder.define(RENDER_OFFSET, 0.018F);
        builder.define(GROW_TICKS, DEFAULT_GROW_TICKS);
        builder.define(MAX_LIFETIME, DEFAULT_LIFETIME);
        // Until setPoolData runs, the attachment check tests the block at the world origin, so a
        // pool spawned without it may break up on its first check.
        builder.define(ATTACHED_BLOCK_POS, BlockPos.ZERO);
        builder.define(BLOOD_TYPE, BloodType.RED.getId());
    }

    @Override
    public void tick() {
        super.tick();
        this.noPhysics = true;

        if (!this.level().isClientSide()) {
            // The block check runs only every fifth tick to limit block lookups. The return after
            // discard skips the size update for a pool that is already gone.
            if (this.tickCount % 5 == 0 && !this.hasValidAttachment()) {
                spawnFallingBloodDrops((ServerLevel) this.level());
                this.discard();
                return;
            }

            // Size is a linear blend of start and target by elapsed ticks. Example: start 0.2,
            // target 2.2, grow ticks 100, tick 50 gives progress 0.5 and size 1.2; after tick 100
            // the clamp holds it at 2.2.
            float progress = Mth.clamp((float) this.tickCount / this.getGrowTicks(), 0.0F, 1.0F);
            float size = Mth.lerp(progress, this.getStartSize(), this.getTargetSize());
            this.entityData.set(SIZE, size);

            if (this.tickCount >= this.getMaxLifetime()) {
                this.discard();
            }
        }
    }

    @Override
    public boolean hurtServer(ServerLevel serverLevel, DamageSource damageSource, float amount) {
        // Returning false means damage never affects the pool.
        return false;
    }

    @Override
    public boolean isPickable() {
        // Keeps the pool out of crosshair picking, so players can't select or hit it.
        return false;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    /**
     * Derives the supporting block from the point 0.05 below the entity. Example: y 64.018 becomes
     * 63.968, which is block y 63.
     */
    public void setPoolData(float startSize, float targetSize, int growTicks, int maxLifetime, float rotation, float renderOffset) {
        BlockPos attachedBlockPos = BlockPos.containing(this.getX(), this.getY() - 0.05D, this.getZ());
        this.setPoolData(startSize, targetSize, growTicks, maxLifetime, rotation, renderOffset, attachedBlockPos);
    }

    public void setPoolData(float startSize, float targetSize, int growTicks, int maxLifetime, float rotation, float renderOffset, BlockPos attachedBlockPos) {
        this.setPoolData(startSize, targetSize, growTicks, maxLifetime, rotation, renderOffset, attachedBlockPos, BloodType.RED);
    }

    /**
     * SIZE is reset to startSize so getPoolSize and the client show the start size before the next
     * server tick recomputes it.
     */
    public void setPoolData(float startSize, float targetSize, int growTicks, int maxLifetime, float rotation, float renderOffset, BlockPos attachedBlockPos, BloodType bloodType) {
        this.entityData.set(START_SIZE, startSize);
        this.entityData.set(TARGET_SIZE, targetSize);
        this.entityData.set(GROW_TICKS, growTicks);
        this.entityData.set(MAX_LIFETIME, maxLifetime);
        this.entityData.set(ROTATION, rotation);
        this.entityData.set(RENDER_OFFSET, renderOffset);
        this.entityData.set(ATTACHED_BLOCK_POS, attachedBlockPos.immutable());
        this.entityData.set(BLOOD_TYPE, bloodType.getId());
        this.entityData.set(SIZE, startSize);
    }

    public float getPoolSize() {
        return this.entityData.get(SIZE);
    }

    public float getStartSize() {
        return this.entityData.get(START_SIZE);
    }

    public float getTargetSize() {
        return this.entityData.get(TARGET_SIZE);
    }

    public float getPoolRotation() {
        return this.entityData.get(ROTATION);
    }

    public float getRenderOffset() {
        return this.entityData.get(RENDER_OFFSET);
    }

    public int getGrowTicks() {
        // Keeps the divisor at 1 or more, so a stored 0 or negative value can't make tick's
        // progress Infinity or NaN.
        return Math.max(1, this.entityData.get(GROW_TICKS));
    }

    public int getMaxLifetime() {
        return this.entityData.get(MAX_LIFETIME);
    }

    public BlockPos getAttachedBlockPos() {
        return this.entityData.get(ATTACHED_BLOCK_POS);
    }

    public BloodType getBloodType() {
        return BloodType.byId(this.entityData.get(BLOOD_TYPE));
    }

    /**
     * The pool is valid only while the upward face of the stored block is sturdy; air or a partial
     * block fails the check.
     */
    private boolean hasValidAttachment() {
        BlockPos attachedBlockPos = this.getAttachedBlockPos();
        BlockState attachedBlockState = this.level().getBlockState(attachedBlockPos);
        return attachedBlockState.isFaceSturdy(this.level(), attachedBlockPos, Direction.UP);
    }

    private void spawnFallingBloodDrops(ServerLevel serverLevel) {
        Vec3 center = this.position().add(0.0D, 0.04D, 0.0D);
        // Drop count is pool size times 4, cut down to a whole number and kept between 4 and 12.
        // Example: size 2.2 gives 8.8, which becomes 8; size 0.2 gives 0 and is raised to 4; size
        // 5 gives 20 and is capped at 12.
        int dropCount = Math.max(4, Math.min(12, (int) (this.getPoolSize() * 4.0F)));

        for (int i = 0; i < dropCount; i++) {
            BloodDropEntity bloodDrop = new BloodDropEntity(serverLevel, center.x, center.y, center.z);
            bloodDrop.setBloodType(this.getBloodType());

            // Sideways speed falls in [-0.09, 0.09) and vertical speed in (-0.09, -0.03], so every
            // drop moves down and spreads a little.
            double sideX = (this.random.nextDouble() - 0.5D) * 0.18D;
            double sideZ = (this.random.nextDouble() - 0.5D) * 0.18D;
            double fallSpeed = -0.03D - this.random.nextDouble() * 0.06D;
            bloodDrop.setDeltaMovement(sideX, fallSpeed, sideZ);
            serverLevel.addFreshEntity(bloodDrop);
        }
    }
}
