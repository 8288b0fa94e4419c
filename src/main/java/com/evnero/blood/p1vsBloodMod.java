/*
 * Adds blood effects to living entities on the server: particle bursts, blood drop entities, floor
 * stains and delayed blood pools, plus extra blood drip loot. Damage, death and drop events put
 * entities into static maps keyed by entity. The per-level tick handler then counts those entries
 * down and turns them into particles, stain blocks or pool entities. Every effect first asks
 * getBloodType, which maps the entity type to NONE, GREEN or RED; NONE turns effects off and GREEN
 * swaps in the green particle types. A public query lets other code ask whether a foot stain block
 * was refreshed recently, and a client-only inner class registers the particle renderers.
 */
package com.evnero.blood;

import com.mojang.logging.LogUtils;
import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.block.custom.BloodStainBlock;
import com.evnero.blood.block.custom.BloodWallStainBlock;
import com.evnero.blood.effect.ModEffects;
import com.evnero.blood.entity.BloodDecalEntity;
import com.evnero.blood.entity.BloodDropEntity;
import com.evnero.blood.entity.BloodPoolEntity;
import com.evnero.blood.entity.BloodType;
import com.evnero.blood.entity.ModEntities;
import com.evnero.blood.item.ModCreativeModeTabs;
import com.evnero.blood.item.ModItems;
import com.evnero.blood.particle.BloodJetParticle;
import com.evnero.blood.particle.BloodMistParticle;
import com.evnero.blood.particle.BloodSprayParticle;
import com.evnero.blood.particle.ModParticles;
import com.evnero.blood.tag.ModItemTags;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.slf4j.Logger;

/**
 * The mod id given to the annotation must match MODID, because ClientModEvents subscribes with the
 * same constant.
 */
@Mod(p1vsBloodMod.MODID)
public class p1vsBloodMod {
    public static final String MODID = "p1v_blood";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entities still spraying blood, mapped to the ticks left. The map is static and shared by
     * every level, so the tick loop checks which level each entity is in before acting on it.
     */
    private static final Map<LivingEntity, Integer> BLEEDING_ENTITIES = new HashMap<>();

    /**
     * Foot-stain progress for low-health RED entities, keyed by entity and pruned each tick in
     * trackLowHealthEntities.
     */
    private static final Map<LivingEntity, FootBloodState> LOW_HEALTH_FOOT_BLOOD = new HashMap<>();

    /**
     * Positions of foot stains placed or upgraded, mapped to the game time of their last refresh;
     * shouldKeepFootBloodStainFresh reads it and cleanupActiveFootBloodStains prunes it.
     */
    private static final Map<BlockPos, Long> ACTIVE_FOOT_BLOOD_STAINS = new HashMap<>();
    
    /**
     * Dead entities waiting to leave a blood pool, mapped to the ticks left before
     * updatePendingBloodPools spawns it.
     */
    private static final Map<LivingEntity, Integer> PENDING_BLOOD_POOLS = new HashMap<>();
    /**
     * Ticks of spray after an entity is marked as bleeding; trackLowHealthEntities resets it to
     * this value on every tick while the entity stays at low health.
     */
    private static final int BLEED_DURATION_TICKS = 200;
    /**
     * Delay in ticks between death and the blood pool appearing.
     */
    private static final int BLOOD_POOL_DELAY_TICKS = 100;
    /**
     * Fraction of max health at or below which an entity counts as low health, e.g. 4.0 of 20.0.
     */
    private static final float LOW_HEALTH_RATIO = 0.2F;

    /**
     * Ticks an entity must stand on one block before each foot stain step; steps fall on ticks 60,
     * 120, 180 and so on.
     */
    private static final int FOOT_STAIN_INTERVAL_TICKS = 60;
    /**
     * A stain refreshed every 60 ticks stays within this 65-tick window between refreshes, so its
     * freshness does not lapse while the entity keeps standing there.
     */
    private static final int FOOT_STAIN_KEEP_FRESH_TICKS = FOOT_STAIN_INTERVAL_TICKS + 5;

    /**
     * Mutable per-entity record: the block under the entity on the last tick and how many
     * consecutive ticks it has stayed on that block.
     */
    private static class FootBloodState {
        private BlockPos groundPos;
        private int ticksOnBlock;

        private FootBloodState(BlockPos groundPos) {
            this.groundPos = groundPos;
        }
    }

    public p1vsBloodMod(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register our items
        ModItems.ITEMS.register(modEventBus);
        // Register our blocks
        ModBlocks.register(modEventBus);
        // Register our effects
        ModEffects.register(modEventBus);
        // Register our entities
        ModEntities.register(modEventBus);
        // Register our particle types
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        // Register our creative tabs
        ModCreativeModeTabs.register(modEventBus);
        // Creative tab contents are built through a mod-bus event, so the listener goes on
        // modEventBus and not on the game bus.
        modEventBus.addListener(this::addCreative);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (p1vsBloodMod) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated functions in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs once during mod loading and only logs values read from the config spec registered in
     * the constructor.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.LOG_DIRT_BLOCK.getAsBoolean()) {
            LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));
        }

        // Prints the configured introduction text followed directly by the configured number, with
        // no separator between them.
        LOGGER.info("{}{}", Config.MAGIC_NUMBER_INTRODUCTION.get(), Config.MAGIC_NUMBER.get());

        Config.ITEM_STRINGS.get().forEach((item) -> LOGGER.info("ITEM >> {}", item));
    }

    // Add our items to the ingredients tab
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the vanilla Ingredients tab gets the three items; the event fires for every tab,
        // including the mod's own tabs.
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.BLOOD_DRIP);
            event.accept(ModItems.BLOOD_DRIP2);
            event.accept(ModItems.CARDBOARD);
        }
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Do something when the server starts
        LOGGER.info("HELLO from server starting");
    }


    //----------Blood Drop & Decal-----------//

    // Add blood drips to the drops of a killed entity
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        // Set when a player kills the entity while holding an item in the blood weapon tag; only
        // the main hand is checked.
        boolean isModWeaponKill = false;

        if (event.getSource().getEntity() instanceof Player player) {
                ItemStack heldItem = player.getMainHandItem();

                if (heldItem.is(ModItemTags.TAG_BLOOD_WEAPON)) {
                    isModWeaponKill = true;
                }
        }

        // A blood weapon kill or a victim under the mod's bleeding effect drops 1 to 3 drips,
        // since nextInt(3) is 0 to 2 and then gets 1 added. The drop goes into the event's list at
        // the victim's position, so later handlers can still change or cancel it.
        if ((isModWeaponKill) || (event.getEntity().hasEffect(ModEffects.BLEEDING))) {
            int count = event.getEntity().getRandom().nextInt(3) + 1;
            ItemStack stack = new ItemStack(ModItems.BLOOD_DRIP.get(), count);
            ItemEntity drop = new ItemEntity(event.getEntity().level(),
                    event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), stack);
            event.getDrops().add(drop);
        } else {
            // Any other player kill still yields one drip; kills with no player source add
            // nothing.
            if (event.getSource().getEntity() instanceof Player) {
                ItemStack stack = new ItemStack(ModItems.BLOOD_DRIP.get(), 1);
                ItemEntity drop = new ItemEntity(event.getEntity().level(),
                        event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), stack);
                event.getDrops().add(drop);
            }
        }

    }

    /**
     * Fires after damage is applied, so getHealth already reflects the hit when isLowHealth runs.
     * Zero damage and NONE blood types leave early, and all particles and drops are created only
     * on the server side.
     */
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent.Post event) {
        LivingEntity entity = event.getEntity();
        if (event.getNewDamage() <= 0.0F) {
            return;
        }

        BloodType bloodType = getBloodType(entity);
        if (bloodType == BloodType.NONE) {
            return;
        }

        // Only RED entities begin bleeding from a hit; trackLowHealthEntities separately marks any
        // non-NONE entity at low health on each tick.
        if (bloodType == BloodType.RED && isLowHealth(entity)) {
            BLEEDING_ENTITIES.put(entity, BLEED_DURATION_TICKS);
        }

        // sendParticles broadcasts to nearby clients, so this runs only on the server level. Both
        // mist bursts start at three quarters of the bounding box height.
        if (entity.level() instanceof ServerLevel serverLevel) {

            // With a positive count, the three offsets are the spread around the origin and the
            // last value is the particle speed: 192 tight, slow particles here.
            serverLevel.sendParticles(getMistParticle(bloodType),
                    entity.getX(), entity.getY() + entity.getBbHeight() * 0.75, entity.getZ(),
                    192,
                    0.10, 0.10, 0.10,
                    0.0075);

            // A second, wider and faster burst of 128 particles over the first.
            serverLevel.sendParticles(getMistParticle(bloodType),
                    entity.getX(), entity.getY() + entity.getBbHeight() * 0.75, entity.getZ(),
                    128,
                    0.185, 0.185, 0.185,
                    0.1);

            // bloodDirection is a unit horizontal vector pointing from the attacker to the victim.
            // The jet is sent the reverse way, toward the attacker, while the drops fly away from
            // it.
            Vec3 bloodDirection = getBloodDirection(entity, event.getSource().getEntity());
            Vec3 jetBloodDirection = bloodDirection.scale(-1);
            spawnBloodJet(serverLevel, entity, jetBloodDirection, bloodType);
            spawnBloodDrops(serverLevel, entity, bloodDirection, bloodType);
        }
    }

    /**
     * The block directly under the block that holds the entity's feet.
     */
    private static BlockPos getGroundPos(LivingEntity entity) {
        return entity.blockPosition().below();
    }

    /**
     * Inclusive comparison: with max health 20, health of exactly 4.0 already counts as low.
     */
    private static boolean isLowHealth(LivingEntity entity) {
        return entity.getHealth() <= entity.getMaxHealth() * LOW_HEALTH_RATIO;
    }

    /**
     * Scans every entity in this level on each tick, so the cost grows with the entity count.
     * Low-health blood entities get their bleed timer reset and, if RED, advance their foot-stain
     * state. Then both foot-blood maps are pruned.
     */
    private static void trackLowHealthEntities(ServerLevel serverLevel) {
        for (Entity entity : serverLevel.getAllEntities()) {
            if (!(entity instanceof LivingEntity livingEntity)) {
                continue;
            }

            if (livingEntity.isAlive() && hasBloodEffects(livingEntity) && isLowHealth(livingEntity)) {
                BLEEDING_ENTITIES.put(livingEntity, BLEED_DURATION_TICKS);
                if (getBloodType(livingEntity) == BloodType.RED) {
                    updateLowHealthFootBloodEntity(serverLevel, livingEntity);
                }
            }
        }

        // Drops foot-stain state for entities that died, are no longer RED or healed above the
        // threshold, so a later return to low health starts counting from zero.
        LOW_HEALTH_FOOT_BLOOD.entrySet().removeIf(entry -> {
            LivingEntity entity = entry.getKey();
            return !entity.isAlive() || getBloodType(entity) != BloodType.RED || !isLowHealth(entity);
        });
        // Prunes old stain timestamps once per tick of each level; the map holds positions from
        // all levels.
        cleanupActiveFootBloodStains(serverLevel);
    }

    /**
     * Counts consecutive ticks on one ground block and asks for a stain each time the count
     * reaches a multiple of 60. Moving to another block resets the count, so a walking entity
     * never stains.
     */
    private static void updateLowHealthFootBloodEntity(ServerLevel serverLevel, LivingEntity entity) {
        // On first sight the state is created with the current ground position, so the equality
        // check below passes and counting starts on this same tick.
        FootBloodState footBloodState = LOW_HEALTH_FOOT_BLOOD.computeIfAbsent(entity, livingEntity -> new FootBloodState(getGroundPos(livingEntity)));
        BlockPos groundPos = getGroundPos(entity);

        // Stepping onto a new block starts over at zero without placing anything.
        if (!groundPos.equals(footBloodState.groundPos)) {
            footBloodState.groundPos = groundPos;
            footBloodState.ticksOnBlock = 0;
            return;
        }

        footBloodState.ticksOnBlock++;
        // Worked trace: 60 ticks gives variant 60/60-1 = 0, 120 gives 1, 180 gives 2, and 240 or
        // later is held at 2 by Math.min, so the stain grows in stages and then stays at the
        // largest variant.
        if (footBloodState.ticksOnBlock >= FOOT_STAIN_INTERVAL_TICKS && footBloodState.ticksOnBlock % FOOT_STAIN_INTERVAL_TICKS == 0) {
            int variant = Math.min(2, footBloodState.ticksOnBlock / FOOT_STAIN_INTERVAL_TICKS - 1);
            placeOrUpgradeFootBloodStain(serverLevel, entity, variant);
        }
    }

    /**
     * Looks at the entity's feet block and up to two blocks below it, top first, and needs a
     * sturdy upward face under the candidate. It upgrades an existing stain there or fills an air
     * block with a new one, then stops. When all three spots are blocked, nothing happens.
     */
    private static void placeOrUpgradeFootBloodStain(ServerLevel serverLevel, LivingEntity entity, int variant) {
        for (int yOffset = 0; yOffset >= -2; yOffset--) {
            BlockPos stainPos = BlockPos.containing(entity.getX(), entity.getY() + yOffset, entity.getZ());
            BlockPos groundPos = stainPos.below();
            BlockState stainState = serverLevel.getBlockState(stainPos);
            BlockState groundState = serverLevel.getBlockState(groundPos);

            if (!groundState.isFaceSturdy(serverLevel, groundPos, Direction.UP)) {
                continue;
            }

            // An existing stain keeps whichever variant is larger, so a smaller request never
            // shrinks it. Its AGE goes back to 0 and a new 200-tick tick is scheduled.
            if (stainState.is(ModBlocks.BLOOD_STAIN.get())) {
                int nextVariant = Math.max(stainState.getValue(BloodStainBlock.VARIANT), variant);
                BlockState nextState = stainState
                        .setValue(BloodStainBlock.VARIANT, nextVariant)
                        .setValue(BloodStainBlock.AGE, 0);
                // Flag 3 notifies neighbours and sends the change to clients.
                serverLevel.setBlock(stainPos, nextState, 3);
                markFootBloodStainActive(serverLevel, stainPos);
                serverLevel.scheduleTick(stainPos, ModBlocks.BLOOD_STAIN.get(), 200);
                return;
            }

            // Only air is replaced; any other block at this height with sturdy ground under it
            // makes the loop try one block lower.
            if (stainState.isAir()) {
                BlockState bloodStainState = ModBlocks.BLOOD_STAIN.get()
                        .defaultBlockState()
                        .setValue(BloodStainBlock.FACING, Direction.from2DDataValue(entity.getRandom().nextInt(4)))
                        .setValue(BloodStainBlock.VARIANT, variant)
                        .setValue(BloodStainBlock.AGE, 0);
                serverLevel.setBlock(stainPos, bloodStainState, 3);
                markFootBloodStainActive(serverLevel, stainPos);
                serverLevel.scheduleTick(stainPos, ModBlocks.BLOOD_STAIN.get(), 200);
                return;
            }
        }
    }

    private static void markFootBloodStainActive(ServerLevel serverLevel, BlockPos pos) {
        // Stores an immutable copy so that a mutable position passed in cannot change the map key
        // later.
        ACTIVE_FOOT_BLOOD_STAINS.put(pos.immutable(), serverLevel.getGameTime());
    }

    /**
     * Public query: true only if this position was refreshed by the foot-stain logic within the
     * last 65 ticks of game time; positions never recorded give false.
     */
    public static boolean shouldKeepFootBloodStainFresh(ServerLevel serverLevel, BlockPos pos) {
        Long lastRefreshTime = ACTIVE_FOOT_BLOOD_STAINS.get(pos);
        return lastRefreshTime != null && serverLevel.getGameTime() - lastRefreshTime <= FOOT_STAIN_KEEP_FRESH_TICKS;
    }

    /**
     * Drops entries whose last refresh is more than 265 ticks old; by then
     * shouldKeepFootBloodStainFresh would already report false for them.
     */
    private static void cleanupActiveFootBloodStains(ServerLevel serverLevel) {
        long gameTime = serverLevel.getGameTime();
        ACTIVE_FOOT_BLOOD_STAINS.entrySet().removeIf(entry ->
                gameTime - entry.getValue() > 265L);
    }

    /**
     * Launches seven blood drop entities from a little above half the entity's height. Each moves
     * mainly along direction at a random forward speed, gets a small random sideways jitter and an
     * upward speed of 0.12 to 0.22.
     */
    private static void spawnBloodDrops(ServerLevel serverLevel, LivingEntity entity, Vec3 direction, BloodType bloodType) {
        RandomSource random = entity.getRandom();
        // Rotates the horizontal direction by a quarter turn in the XZ plane: (0.6, 0, 0.8)
        // becomes (-0.8, 0, 0.6).
        Vec3 sideDirection = new Vec3(-direction.z, 0, direction.x);

        double startX = entity.getX();
        double startY = entity.getY() + entity.getBbHeight() * 0.55;
        double startZ = entity.getZ();

        for (int i = 0; i < 7; i++) {
            BloodDropEntity bloodDrop = new BloodDropEntity(serverLevel, startX, startY, startZ);
            bloodDrop.setBloodType(bloodType);

            double speed;
            if (random.nextDouble() <0.25) {
                speed = 0.05 + random.nextDouble() * 0.08;
            }
            else if ( 0.25 <= random.nextDouble() && random.nextDouble() < 0.95) {
                speed = 0.20 + random.nextDouble() * 0.05;
            }
            else {
                speed = 0.20 + random.nextDouble() * 0.15;
            }

            // Sideways jitter lies between -0.05 and 0.05 and is applied along the perpendicular
            // vector, so it spreads the drops without changing their forward speed.
            double sideJitter = (random.nextDouble() - 0.5) * 0.10;
            double upSpeed = 0.12 + random.nextDouble() * 0.10;

            double vx = direction.x * speed + sideDirection.x * sideJitter;
            double vy = upSpeed;
            double vz = direction.z * speed + sideDirection.z * sideJitter;

            bloodDrop.setDeltaMovement(vx, vy, vz);
            serverLevel.addFreshEntity(bloodDrop);
        }
    }

    private static boolean hasBloodEffects(LivingEntity entity) {
        return getBloodType(entity) != BloodType.NONE;
    }

    /**
     * Picks the blood type from the exact EntityType. The first list gives NONE, the second gives
     * GREEN, and every other type falls through to RED, e.g. a player or a cow.
     */
    private static BloodType getBloodType(LivingEntity entity) {
        EntityType<?> entityType = entity.getType();
        if (entityType == EntityType.SKELETON ||
            entityType == EntityType.STRAY ||
            entityType == EntityType.WITHER_SKELETON ||
            entityType == EntityType.SKELETON_HORSE ||
            entityType == EntityType.IRON_GOLEM ||
            entityType == EntityType.SNOW_GOLEM ||
            entityType == EntityType.COPPER_GOLEM ||
            entityType == EntityType.ARMOR_STAND ||
            entityType == EntityType.PARCHED ||
            entityType == EntityType.BREEZE ||
            entityType == EntityType.ALLAY ||
            entityType == EntityType.SHULKER ||
            entityType == EntityType.MAGMA_CUBE ||
            entityType == EntityType.BLAZE) {
            return BloodType.NONE;
        }
        else if (
            entityType == EntityType.SLIME ||
            entityType == EntityType.CREEPER ||
            entityType == EntityType.DROWNED ||
            entityType == EntityType.WARDEN ||
            entityType == EntityType.BOGGED ||
            entityType == EntityType.CAVE_SPIDER ||
            entityType == EntityType.CAMEL_HUSK ||
            entityType == EntityType.ZOMBIE_NAUTILUS ||
            entityType == EntityType.ZOMBIE ||
            entityType == EntityType.PHANTOM ||
            entityType == EntityType.VEX) {
            return BloodType.GREEN;
        }
        else {
            return BloodType.RED;
        }
    }

    /**
     * Each particle helper returns the green variant for GREEN and the red one for everything
     * else, including NONE.
     */
    private static SimpleParticleType getMistParticle(BloodType bloodType) {
        return bloodType == BloodType.GREEN ? ModParticles.BLOOD_GREEN_MIST.get() : ModParticles.BLOOD_RED_MIST.get();
    }

    private static SimpleParticleType getJetParticle(BloodType bloodType) {
        return bloodType == BloodType.GREEN ? ModParticles.BLOOD_GREEN_JET.get() : ModParticles.BLOOD_RED_JET.get();
    }

    private static SimpleParticleType getSprayParticle(BloodType bloodType) {
        return bloodType == BloodType.GREEN ? ModParticles.BLOOD_GREEN_SPRAY.get() : ModParticles.BLOOD_RED_SPRAY.get();
    }

    /**
     * Queues a blood pool for dead blood entities on the server; a second death event for the same
     * entity just restarts the 100-tick delay.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (getBloodType(event.getEntity()) == BloodType.NONE) {
            return;
        }

        if (event.getEntity().level() instanceof ServerLevel) {
            PENDING_BLOOD_POOLS.put(event.getEntity(), BLOOD_POOL_DELAY_TICKS);
        }
    }

    /**
     * Runs once per level tick. Entries are pruned when the entity has been removed or no longer
     * has blood. Entities in another level are skipped, so only their own level's tick counts them
     * down. When the count reaches zero the pool is spawned and the entry removed.
     */
    private static void updatePendingBloodPools(ServerLevel serverLevel) {
        Iterator<Map.Entry<LivingEntity, Integer>> iterator = PENDING_BLOOD_POOLS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<LivingEntity, Integer> entry = iterator.next();
            LivingEntity entity = entry.getKey();
            if (entity.isRemoved() || getBloodType(entity) == BloodType.NONE) {
                iterator.remove();
                continue;
            }

            if (entity.level() != serverLevel) {
                continue;
            }

            // From the initial 100, the pool spawns on the 100th tick of this level after death.
            int ticksLeft = entry.getValue() - 1;
            if (ticksLeft <= 0) {
                spawnBloodPool(serverLevel, entity);
                iterator.remove();
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }

    /**
     * Searches down from the entity's block for the first of up to six blocks below it that has a
     * sturdy top face and a non-colliding space above it. It places one pool entity resting on
     * that surface with randomised size, growth and lifetime. If no block within six qualifies, no
     * pool appears.
     */
    private static void spawnBloodPool(ServerLevel serverLevel, LivingEntity entity) {
        BloodType bloodType = getBloodType(entity);
        if (bloodType == BloodType.NONE) {
            return;
        }

        RandomSource random = entity.getRandom();
        BlockPos basePos = BlockPos.containing(entity.getX(), entity.getY(), entity.getZ());

        for (int i = 0; i < 6; i++) {
            BlockPos groundPos = basePos.below(i + 1);
            BlockState groundState = serverLevel.getBlockState(groundPos);
            BlockPos poolSpace = groundPos.above();

            if (!groundState.isFaceSturdy(serverLevel, groundPos, Direction.UP)) {
                continue;
            }

            // The space above the ground must have an empty collision shape, so a pool is never
            // put inside a solid block; non-colliding blocks such as grass still count as free.
            if (!serverLevel.getBlockState(poolSpace).getCollisionShape(serverLevel, poolSpace).isEmpty()) {
                continue;
            }

            double x = entity.getX();
            double y = groundPos.getY() + 1.0;
            double z = entity.getZ();

            BloodPoolEntity bloodPool = new BloodPoolEntity(serverLevel, x, y, z);
            // Ranges: start size 0.25 to 0.40, target size 1.7 to 2.5, growth over 180 to 240
            // ticks, lifetime 900 to 1200 ticks and a render lift of 0.018 to 0.030.
            float startSize = 0.25F + random.nextFloat() * 0.15F;
            float targetSize = 1.7F + random.nextFloat() * 0.8F;
            int growTicks = 180 + random.nextInt(61);
            int maxLifetime = 900 + random.nextInt(301);
            float rotation = random.nextFloat() * 360.0F;
            float renderOffset = 0.018F + random.nextFloat() * 0.012F;

            bloodPool.setPoolData(startSize, targetSize, growTicks, maxLifetime, rotation, renderOffset, groundPos, bloodType);

            serverLevel.addFreshEntity(bloodPool);
            return;
        }
    }

    /**
     * Returns a unit horizontal vector for the blood to fly along: away from the attacker if there
     * is one, otherwise opposite to where the entity looks. Vertical parts are dropped before
     * normalising.
     */
    private static Vec3 getBloodDirection(LivingEntity entity, Entity attacker) {
        Vec3 direction;

        if (attacker != null) {
            // Victim at (3, y, 4) and attacker at (0, y, 0) give (3, 0, 4), which normalises to
            // (0.6, 0, 0.8).
            direction = entity.position().subtract(attacker.position());
        } else {
            direction = entity.getLookAngle().scale(-1);
        }

        direction = new Vec3(direction.x, 0, direction.z);

        // A near-zero horizontal vector, e.g. attacker straight above or looking straight up or
        // down, would give NaN when normalised, so body yaw is used instead: yaw 0 gives (0, 0, 1)
        // and yaw 90 gives (-1, 0, 0).
        if (direction.lengthSqr() < 0.0001) {
            double yaw = Math.toRadians(entity.getYRot());
            direction = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        }

        return direction.normalize();
    }

    /**
     * Emits 32 jet particles along direction, starting at 60% of the entity's height. The start
     * points step forward by 0.015 each, reaching 0.465 blocks at the last particle, and rise
     * slightly along the way.
     */
    private static void spawnBloodJet(ServerLevel serverLevel, LivingEntity entity, Vec3 direction, BloodType bloodType) {
        RandomSource random = entity.getRandom();
        SimpleParticleType jetParticle = getJetParticle(bloodType);

        double startX = entity.getX();
        double startY = entity.getY() + entity.getBbHeight() * 0.60;
        double startZ = entity.getZ();

        for (int i = 0; i < 32; i++) {
            double step = i * 0.015;
            double speed = 0.25 + random.nextDouble() * 0.30;
            double sideJitter = (random.nextDouble() - 0.5) * 0.20;
            double upJitter = random.nextDouble() * 0.15;

            // The jitter uses the perpendicular (dz, -dx), so it bends each particle sideways
            // while keeping its forward component, and vy stays between 0.20 and 0.35.
            double vx = direction.x * speed + direction.z * sideJitter;
            double vy = 0.20 + upJitter;
            double vz = direction.z * speed - direction.x * sideJitter;

            // With a count of 0, sendParticles spawns a single particle and treats the three
            // offset values as its velocity, scaled by the last argument (0.60).
            serverLevel.sendParticles(
                    jetParticle,
                    startX + direction.x * step,
                    startY + step * 0.35,
                    startZ + direction.z * step,
                    0,
                    vx, vy, vz,
                    0.60
            );
        }
    }

    /**
     * Runs after each server level tick. Pools are handled first and low-health tracking second,
     * so this same tick's spray loop already sees the refreshed bleed timers.
     */
    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        updatePendingBloodPools(serverLevel);
        trackLowHealthEntities(serverLevel);

        Iterator<Map.Entry<LivingEntity, Integer>> iterator = BLEEDING_ENTITIES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<LivingEntity, Integer> entry = iterator.next();
            LivingEntity entity = entry.getKey();
            int ticksLeft = entry.getValue();
            BloodType bloodType = getBloodType(entity);

            // An entry is dropped if the entity died, is not in the ticking level, has no blood or
            // has healed above the threshold. An entity that is still low on health is put back by
            // trackLowHealthEntities during its own level's tick.
            if (!entity.isAlive() || entity.level() != serverLevel || bloodType == BloodType.NONE || !isLowHealth(entity)) {
                iterator.remove();
                continue;
            }

            // Two spray particles per tick, spread around mid-height of the bounding box.
            serverLevel.sendParticles(getSprayParticle(bloodType),
                    entity.getX(), entity.getY() + entity.getBbHeight() * 0.5, entity.getZ(),
                    2,
                    0.30, 0.20, 0.30,
                    0.03);

            // Without a reset, the spray stops after 200 ticks; an entity that stays at low health
            // is reset to 200 every tick and keeps spraying.
            ticksLeft--;
            if (ticksLeft <= 0) {
                iterator.remove();
            }

            else {
                entry.setValue(ticksLeft);
            }
        }
    }

    /**
     * Snaps a horizontal vector to the nearest compass direction. When |x| and |z| are equal, the
     * Z axis wins, so (1, 0, 1) gives SOUTH.
     */
    private static Direction horizontalDirectionFromVec3(Vec3 direction) {
        if (Math.abs(direction.x) > Math.abs(direction.z)) {
            return direction.x > 0 ? Direction.EAST : Direction.WEST;
        }

        return direction.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Makes up to ten tries at a random point 0.8 to 4.0 blocks ahead along direction and at 35%
     * to 80% of the entity's height. On the first block whose face toward the entity is sturdy and
     * has air in front, it places a wall stain facing back toward the entity.
     */
    private static void placeWallBloodStain(ServerLevel serverLevel, LivingEntity entity, Vec3 direction) {
        RandomSource random = entity.getRandom();
        Direction travelDirection = horizontalDirectionFromVec3(direction);
        // Blood travelling east hits the west face of a wall, so the stain faces opposite to the
        // travel direction.
        Direction facing = travelDirection.getOpposite();
        Vec3 sideDirection = new Vec3(-direction.z, 0, direction.x);

        for (int i = 0; i < 10; i++) {
            double forwardOffset = 0.80 + random.nextDouble() * 3.20;
            double sideOffset = (random.nextDouble() - 0.5) * 1.40;
            double heightOffset = entity.getBbHeight() * (0.35 + random.nextDouble() * 0.45);

            double x = entity.getX() + direction.x * forwardOffset + sideDirection.x * sideOffset;
            double y = entity.getY() + heightOffset;
            double z = entity.getZ() + direction.z * forwardOffset + sideDirection.z * sideOffset;

            BlockPos wallPos = BlockPos.containing(x, y, z);
            // The stain goes into the air block in front of the wall face, not into the wall
            // itself.
            BlockPos stainPos = wallPos.relative(facing);
            BlockState wallState = serverLevel.getBlockState(wallPos);
            BlockState stainState = serverLevel.getBlockState(stainPos);

            if (!stainState.isAir() || !wallState.isFaceSturdy(serverLevel, wallPos, facing)) {
                continue;
            }

            BlockState wallStainState = ModBlocks.BLOOD_WALL_STAIN.get()
                    .defaultBlockState()
                    .setValue(BloodWallStainBlock.FACING, facing)
                    .setValue(BloodWallStainBlock.AGE, 0);

            serverLevel.setBlock(stainPos, wallStainState, 3);
            serverLevel.scheduleTick(stainPos, ModBlocks.BLOOD_WALL_STAIN.get(), 200);
            return;
        }
    }

    /**
     * Stain count is 1 plus one per 4 damage, clamped to 1..4: 0 damage gives 1, 7 gives 2, 12
     * gives 4, and 20 would give 6 but is capped at 4.
     */
    private static void placeDirectionalBloodStains(ServerLevel serverLevel, LivingEntity entity, Vec3 direction, float damage) {
        int stainCount = Math.min(4, Math.max(1, 1 + (int) (damage / 4.0F)));

        for (int i = 0; i < stainCount; i++) {
            placeDirectionalBloodStain(serverLevel, entity, direction);
        }
    }

    /**
     * Makes up to eight tries at a point 0.45 to 2.55 blocks ahead, give or take the scatter, with
     * some sideways spread. At each point it checks the entity's level and two levels below for
     * air over a sturdy floor, then places one floor stain with random facing and variant 0 to 2
     * and stops.
     */
    private static void placeDirectionalBloodStain(ServerLevel serverLevel, LivingEntity entity, Vec3 direction) {
        RandomSource random = entity.getRandom();
        Vec3 sideDirection = new Vec3(-direction.z, 0, direction.x);

        for (int i = 0; i < 8; i++) {
            double forwardOffset = 0.45 + random.nextDouble() * 2.10;
            double sideOffset = (random.nextDouble() - 0.5) * 1.20;
            double scatter = (random.nextDouble() - 0.5) * 0.25;

            double x = entity.getX() + direction.x * forwardOffset + sideDirection.x * sideOffset + direction.x * scatter;
            double z = entity.getZ() + direction.z * forwardOffset + sideDirection.z * sideOffset + direction.z * scatter;

            // Trying lower heights lets the stain land on ground that drops up to two blocks below
            // the entity's feet.
            for (int yOffset = 0; yOffset >= -2; yOffset--) {
                BlockPos stainPos = BlockPos.containing(x, entity.getY() + yOffset, z);
                BlockPos groundPos = stainPos.below();
                BlockState stainState = serverLevel.getBlockState(stainPos);
                BlockState groundState = serverLevel.getBlockState(groundPos);

                if (!stainState.isAir() || !groundState.isFaceSturdy(serverLevel, groundPos, Direction.UP)) {
                    continue;
                }

                BlockState bloodStainState = ModBlocks.BLOOD_STAIN.get()
                        .defaultBlockState()
                        .setValue(BloodStainBlock.FACING, Direction.from2DDataValue(random.nextInt(4)))
                        .setValue(BloodStainBlock.VARIANT, random.nextInt(3))
                        .setValue(BloodStainBlock.AGE, 0);

                serverLevel.setBlock(stainPos, bloodStainState, 3);
                serverLevel.scheduleTick(stainPos, ModBlocks.BLOOD_STAIN.get(), 200);
                return;
            }
        }
    }

    /**
     * Works like placeDirectionalBloodStain but closer in (0.25 to 1.65 blocks ahead) and places a
     * flat decal entity instead of a block. Size is 0.70 to 1.35 and lifetime 360 to 520 ticks,
     * and it is tied to the supporting ground block.
     */
    private static void spawnBloodDecal(ServerLevel serverLevel, LivingEntity entity, Vec3 direction) {
        RandomSource random = entity.getRandom();
        Vec3 sideDirection = new Vec3(-direction.z, 0, direction.x);

        for (int i = 0; i < 8; i++) {
            double forwardOffset = 0.25 + random.nextDouble() * 1.40;
            double sideOffset = (random.nextDouble() - 0.5) * 0.90;

            double x = entity.getX() + direction.x * forwardOffset + sideDirection.x * sideOffset;
            double z = entity.getZ() + direction.z * forwardOffset + sideDirection.z * sideOffset;

            for (int yOffset = 0; yOffset >= -2; yOffset--) {
                BlockPos stainPos = BlockPos.containing(x, entity.getY() + yOffset, z);
                BlockPos groundPos = stainPos.below();
                BlockState stainState = serverLevel.getBlockState(stainPos);
                BlockState groundState = serverLevel.getBlockState(groundPos);

                if (!stainState.isAir() || !groundState.isFaceSturdy(serverLevel, groundPos, Direction.UP)) {
                    continue;
                }

                // The decal sits 0.015 above the bottom of the air block, which is the ground's
                // top surface, to keep it above the floor.
                BloodDecalEntity decal = new BloodDecalEntity(serverLevel, x, stainPos.getY() + 0.015, z);
                float size = 0.70F + random.nextFloat() * 0.65F;
                float rotation = random.nextFloat() * 360.0F;
                int maxLifetime = 360 + random.nextInt(161);
                int variant = random.nextInt(6);

                decal.setDecalData(size, rotation, maxLifetime, variant, Direction.UP, 0.012F, groundPos);
                serverLevel.addFreshEntity(decal);
                return;
            }
        }
    }

    /**
     * Uses the same ten-try wall search as placeWallBloodStain, but spawns a decal entity flush
     * against the wall face instead of a block. Rotation is fixed at 180 and the variant is one of
     * seven.
     */
    private static void spawnWallBloodDecal(ServerLevel serverLevel, LivingEntity entity, Vec3 direction) {
        RandomSource random = entity.getRandom();
        Direction travelDirection = horizontalDirectionFromVec3(direction);
        Direction facing = travelDirection.getOpposite();
        Vec3 sideDirection = new Vec3(-direction.z, 0, direction.x);

        for (int i = 0; i < 10; i++) {
            double forwardOffset = 0.80 + random.nextDouble() * 3.20;
            double sideOffset = (random.nextDouble() - 0.5) * 1.40;
            double heightOffset = entity.getBbHeight() * (0.35 + random.nextDouble() * 0.45);

            double x = entity.getX() + direction.x * forwardOffset + sideDirection.x * sideOffset;
            double y = entity.getY() + heightOffset;
            double z = entity.getZ() + direction.z * forwardOffset + sideDirection.z * sideOffset;

            BlockPos wallPos = BlockPos.containing(x, y, z);
            BlockPos frontPos = wallPos.relative(facing);
            BlockState wallState = serverLevel.getBlockState(wallPos);
            BlockState frontState = serverLevel.getBlockState(frontPos);

            if (!frontState.isAir() || !wallState.isFaceSturdy(serverLevel, wallPos, facing)) {
                continue;
            }

            double decalX = x;
            double decalY = y;
            double decalZ = z;

            // Moves the decal onto the plane of the hit face: a WEST face lies at the wall block's
            // minimum x and an EAST face at x + 1, and NORTH and SOUTH do the same for z.
            if (facing == Direction.WEST) {
                decalX = wallPos.getX();
            } else if (facing == Direction.EAST) {
                decalX = wallPos.getX() + 1.0;
            } else if (facing == Direction.NORTH) {
                decalZ = wallPos.getZ();
            } else if (facing == Direction.SOUTH) {
                decalZ = wallPos.getZ() + 1.0;
            }

            BloodDecalEntity decal = new BloodDecalEntity(serverLevel, decalX, decalY, decalZ);
            float size = 0.70F + random.nextFloat() * 0.55F;
            float rotation = 180.0F;
            int maxLifetime = 360 + random.nextInt(161);
            int variant = random.nextInt(7);

            decal.setDecalData(size, rotation, maxLifetime, variant, facing, 0.012F, wallPos);
            serverLevel.addFreshEntity(decal);
            return;
        }
    }

    // This class will not load on dedicated servers. Accessing client side code from here is safe.

    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents {

        /**
         * Red and green particle types share the same three provider classes; each registration
         * binds that type's sprite set to the provider.
         */
        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(ModParticles.BLOOD_RED_MIST.get(), BloodMistParticle.Provider::new);
            event.registerSpriteSet(ModParticles.BLOOD_RED_JET.get(), BloodJetParticle.Provider::new);
            event.registerSpriteSet(ModParticles.BLOOD_RED_SPRAY.get(), BloodSprayParticle.Provider::new);
            event.registerSpriteSet(ModParticles.BLOOD_GREEN_MIST.get(), BloodMistParticle.Provider::new);
            event.registerSpriteSet(ModParticles.BLOOD_GREEN_JET.get(), BloodJetParticle.Provider::new);
            event.registerSpriteSet(ModParticles.BLOOD_GREEN_SPRAY.get(), BloodSprayParticle.Provider::new);
        }
    }
}
