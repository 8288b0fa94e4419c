// Stands in for Minecraft's BlockBehaviour and its Properties, as the mod sets them.
package net.minecraft.world.level.block.state;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Runs when a tick scheduled for this block at this position comes due. */
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public float defaultDestroyTime() {
        return properties.destroyTime;
    }

    public float getExplosionResistance() {
        return properties.explosionResistance;
    }

    /** Empty for a block registered with noLootTable. */
    public Optional<Identifier> getLootTable() {
        return properties.noLootTable ? Optional.empty() : Optional.of(BuiltInRegistries.BLOCK.getKey((Block) this).withPrefix("blocks/"));
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean requiresCorrectToolForDrops;
        boolean noLootTable;

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties instabreak() {
            return strength(0.0F, 0.0F);
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        /**
         * Ignores the call here; Minecraft's noOcclusion marks the block as not occluding its
         * neighbours.
         */
        public Properties noOcclusion() {
            return this;
        }

        public Properties noLootTable() {
            this.noLootTable = true;
            return this;
        }

        /**
         * Does nothing here; in Minecraft, replaceable lets placing another block overwrite this
         * one.
         */
        public Properties replaceable() {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }
}
