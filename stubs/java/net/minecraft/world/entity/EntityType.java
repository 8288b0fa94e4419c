// Stands in for Minecraft's EntityType: a factory with the size, and for living types the max health, of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", new Builder<>((type, level) -> new Player(level), MobCategory.MISC));
    public static final EntityType<ItemEntity> ITEM = register("item", new Builder<>((type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), MobCategory.MISC));
    public static final EntityType<Snowball> SNOWBALL = register("snowball", new Builder<>((type, level) -> new Snowball(level, null, ItemStack.EMPTY), MobCategory.MISC));
    public static final EntityType<LivingEntity> COW = living("cow", 0.9F, 1.4F, 10.0F);
    public static final EntityType<LivingEntity> ZOMBIE = living("zombie", 0.6F, 1.95F, 20.0F);
    public static final EntityType<LivingEntity> SKELETON = living("skeleton", 0.6F, 1.99F, 20.0F);
    public static final EntityType<LivingEntity> SLIME = living("slime", 0.52F, 0.52F, 1.0F);
    /**
     * This type and every one below take living(String)'s 0.6 by 1.8 size, 20 health and monster
     * category, while in Minecraft these differ by kind: a ghast is 4 by 4 blocks and a wither has
     * 300 health.
     */
    public static final EntityType<LivingEntity> MAGMA_CUBE = living("magma_cube");
    public static final EntityType<LivingEntity> PHANTOM = living("phantom");
    public static final EntityType<LivingEntity> BAT = living("bat");
    public static final EntityType<LivingEntity> BEE = living("bee");
    public static final EntityType<LivingEntity> ALLAY = living("allay");
    public static final EntityType<LivingEntity> VEX = living("vex");
    public static final EntityType<LivingEntity> BLAZE = living("blaze");
    public static final EntityType<LivingEntity> GHAST = living("ghast");
    public static final EntityType<LivingEntity> WITHER = living("wither");
    public static final EntityType<LivingEntity> ENDER_DRAGON = living("ender_dragon");
    public static final EntityType<LivingEntity> STRAY = living("stray");
    public static final EntityType<LivingEntity> WITHER_SKELETON = living("wither_skeleton");
    public static final EntityType<LivingEntity> SKELETON_HORSE = living("skeleton_horse");
    public static final EntityType<LivingEntity> IRON_GOLEM = living("iron_golem");
    public static final EntityType<LivingEntity> SNOW_GOLEM = living("snow_golem");
    public static final EntityType<LivingEntity> COPPER_GOLEM = living("copper_golem");
    public static final EntityType<LivingEntity> ARMOR_STAND = living("armor_stand");
    public static final EntityType<LivingEntity> PARCHED = living("parched");
    public static final EntityType<LivingEntity> BREEZE = living("breeze");
    public static final EntityType<LivingEntity> SHULKER = living("shulker");
    public static final EntityType<LivingEntity> CREEPER = living("creeper");
    public static final EntityType<LivingEntity> DROWNED = living("drowned");
    public static final EntityType<LivingEntity> WARDEN = living("warden");
    public static final EntityType<LivingEntity> BOGGED = living("bogged");
    public static final EntityType<LivingEntity> CAVE_SPIDER = living("cave_spider");
    public static final EntityType<LivingEntity> CAMEL_HUSK = living("camel_husk");
    public static final EntityType<LivingEntity> ZOMBIE_NAUTILUS = living("zombie_nautilus");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    /**
     * Max health is kept on the type in this stub. Minecraft gives a living entity its max health
     * from the attributes registered for its type.
     */
    private float maxHealth = 20.0F;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, name, builder.build(null));
    }

    private static EntityType<LivingEntity> living(String name) {
        return living(name, 0.6F, 1.8F, 20.0F);
    }

    private static EntityType<LivingEntity> living(String name, float width, float height, float maxHealth) {
        EntityType<LivingEntity> type = register(name, new Builder<>(LivingEntity::new, MobCategory.MONSTER).sized(width, height));
        type.maxHealth = maxHealth;
        return type;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    /** The type is raw so that a constructor reference picks its type argument from the class it builds. */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        /**
         * The category is dropped here, while Minecraft's builder keeps it for the type.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public Builder<T> noSave() {
            return this;
        }

        public Builder<T> noSummon() {
            return this;
        }

        /**
         * The key is ignored, so the null that register passes works here. Minecraft's builder
         * derives the type's description and loot table ids from the key.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height);
        }
    }
}
