/*
 * An entity standing for a blood stain stuck to one face of a block. Its size, rotation, lifetime,
 * variant, facing, height offset, attached block and blood type all live in synced entity data, so
 * clients receive what the server sets. Each setDecalData overload fills in a default and hands on
 * to the full eight-argument version. On the server, tick checks every 5 ticks that the attached
 * face is still sturdy. If it is not, the stain becomes falling BloodDropEntity instances and
 * removes itself; otherwise it is removed once its age reaches the max lifetime.
 */
package com.evnero.blood.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class BloodDecalEntity extends Entity {

    /**
     * Default max lifetime in ticks. BloodDropEntity also uses it as the base for the longer
     * lifetimes it gives the decals it places.
     */
    public static final int LIFETIME_TICKS = 200;

    /**
     * Each accessor gets its default in defineSynchedData. Blood type is stored as an int id and
     * turned back into a BloodType with BloodType.byId.
     */
    private static final EntityDataAccessor<Float> SIZE =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> MAX_LIFETIME =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Direction> FACING =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.DIRECTION);
    private static final EntityDataAccessor<Float> RENDER_OFFSET =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<BlockPos> ATTACHED_BLOCK_POS =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.BLOCK_POS);
    private static final EntityDataAccessor<Integer> BLOOD_TYPE =
            SynchedEntityData.defineId(BloodDecalEntity.class, EntityDataSerializers.INT);

    public BloodDecalEntity(EntityType<BloodDecalEntity> entityType, Level level) {
        super(entityType, level);
        // The stain is not moved by block collision. tick sets this again each tick, so it stays
        // true even if it was changed elsewhere.
        this.noPhysics = true;
    }

    public BloodDecalEntity(ServerLevel level, double x, double y, double z) {
        this(ModEntities.BLOOD_DECAL.get(), level);
        this.setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(SIZE, 0.95f);
        builder.define(ROTATION, 0f);
        builder.define(MAX_LIFETIME, LIFETIME_TICKS);
        builder.define(VARIANT, 0);
        builder.define(FACING, Direction.UP);
        builder.define(RENDER_OFFSET, 0.012f);
        builder.define(ATTACHED_BLOCK_POS, BlockPos.ZERO);
        builder.define(BLOOD_TYPE, BloodType.RED.getId());
    }

    @Override
    public void tick() {
        super.tick();
        this.noPhysics = true;

        // Every 5 ticks, drop off as falling blood if the supporting face is gone
        if (!this.level().isClientSide() && this.tickCount % 5 == 0 && !hasValidAttachment()) {
            spawnFallingBloodDrops((ServerLevel) this.level());
            this.discard();
            return;
        }

        // With the default data, a decal is removed at tick 200.
        if (!this.level().isClientSide() && this.tickCount >= getMaxLifetime()) {
            this.discard();
        }
    }

    public void setDecalData(float size, float rotation, int maxLifetime, int variant, Direction facing) {
        setDecalData(size, rotation, maxLifetime, variant, facing, 0.012f);
    }

    public void setDecalData(float size, float rotation, int maxLifetime, int variant, Direction facing, float renderOffset) {
        // Attached block is the block containing the decal's position, stepped one block against
        // the facing. For example, a decal at (10.5, 65.01, 3.2) facing UP attaches to (10, 64,
        // 3).
        BlockPos attachedBlockPos = BlockPos.containing(this.position()).relative(facing.getOpposite());
        setDecalData(size, rotation, maxLifetime, variant, facing, renderOffset, attachedBlockPos);
    }

    public void setDecalData(float size, float rotation, int maxLifetime, int variant, Direction facing, float renderOffset, BlockPos attachedBlockPos) {
        // When no blood type is given, it defaults to red.
        setDecalData(size, rotation, maxLifetime, variant, facing, renderOffset, attachedBlockPos, BloodType.RED);
    }

    public void setDecalData(float size, float rotation, int maxLifetime, int variant, Direction facing, float renderOffset, BlockPos attachedBlockPos, BloodType bloodType) {
        this.entityData.set(SIZE, size);
        this.entityData.set(ROTATION, rotation);
        this.entityData.set(MAX_LIFETIME, maxLifetime);
        this.entityData.set(VARIANT, variant);
        this.entityData.set(FACING, facing);
        this.entityData.set(RENDER_OFFSET, renderOffset);
        // Stored as an immutable copy, so later changes to a mutable position passed in do not
        // reach the synced value.
        this.entityData.set(ATTACHED_BLOCK_POS, attachedBlockPos.immutable());
        this.entityData.set(BLOOD_TYPE, bloodType.getId());
    }

    public float getDecalSize() {
        return this.entityData.get(SIZE);
    }

    public float getDecalRotation() {
        return this.entityData.get(ROTATION);
    }

    public int getMaxLifetime() {
        return this.entityData.get(MAX_LIFETIME);
    }

    public int getVariant() {
        return this.entityData.get(VARIANT);
    }

    public Direction getFacing() {
        return this.entityData.get(FACING);
    }

    public float getRenderOffset() {
        return this.entityData.get(RENDER_OFFSET);
    }

    public BlockPos getAttachedBlockPos() {
        return this.entityData.get(ATTACHED_BLOCK_POS);
    }

    public BloodType getBloodType() {
        return BloodType.byId(this.entityData.get(BLOOD_TYPE));
    }

    /**
     * The attachment is valid only while the attached block's face in the facing direction is
     * sturdy. Air, or a block replaced by one without a full face, fails.
     */
    private boolean hasValidAttachment() {
        BlockPos attachedBlockPos = getAttachedBlockPos();
        Direction facing = getFacing();
        BlockState attachedBlockState = this.level().getBlockState(attachedBlockPos);
        return attachedBlockState.isFaceSturdy(this.level(), attachedBlockPos, facing);
    }

    private void spawnFallingBloodDrops(ServerLevel serverLevel) {
        Direction facing = getFacing();
        Vec3 normal = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
        // Drops start 0.04 blocks out along the face normal, so they begin just off the surface.
        Vec3 center = this.position().add(normal.scale(0.04));
        // Drop count is the size times 3, truncated and clamped to 2..5. Size 0.95 gives 2.85, so
        // 2 drops. Size 1.15 gives 3.45, so 3 drops.
        int dropCount = Math.max(2, Math.min(5, (int) (getDecalSize() * 3.0f)));

        for (int i = 0; i < dropCount; i++) {
            BloodDropEntity bloodDrop = new BloodDropEntity(serverLevel, center.x, center.y, center.z);
            bloodDrop.setBloodType(getBloodType());
            // Sideways jitter is within ±0.04 on X and Z. Speed away from the face is 0.02 to
            // 0.05, and the fall speed is -0.02 to -0.06.
            double sideX = (this.random.nextDouble() - 0.5) * 0.08;
            double sideZ = (this.random.nextDouble() - 0.5) * 0.08;
            double awaySpeed = 0.02 + this.random.nextDouble() * 0.03;
            double fallSpeed = -0.02 - this.random.nextDouble() * 0.04;

            double ySpeed;
            // On a floor decal the normal's Y is 1, so the away component is left out and the drop
            // only falls. On walls the normal's Y is 0 and adds nothing, and a DOWN facing adds
            // extra downward speed.
            if (facing == Direction.UP) {
                ySpeed = fallSpeed;
            } else {
                ySpeed = normal.y * awaySpeed + fallSpeed;
            }

            bloodDrop.setDeltaMovement(
                    normal.x * awaySpeed + sideX,
                    ySpeed,
                    normal.z * awaySpeed + sideZ
            );

            serverLevel.addFreshEntity(bloodDrop);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    /**
     * Damage of any kind is ignored.
     */
    @Override
    public boolean hurtServer(ServerLevel serverLevel, DamageSource damageSource, float amount) {
        return false;
    }

    @Override
    public boolean isPickable() {
        // Not pickable, so the crosshair and interactions pass through it.
        return false;
    }
}
