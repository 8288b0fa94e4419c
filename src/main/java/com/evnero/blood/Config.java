package com.evnero.blood;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The common config. commonSetup logs the first four values; LivingEntityMixin reads the death
 * animation ones.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    public static final ModConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), () -> "", obj -> obj instanceof String);

    public static final ModConfigSpec.BooleanValue ENABLE_EXTENDED_DEATH_ANIMATION = BUILDER
            .comment("Whether dead bodies stay longer than the vanilla 20 ticks")
            .define("enableExtendedDeathAnimation", true);

    /**
     * At 100 or less the body is gone before its blood pool would appear: the pool is spawned 100
     * ticks after a death, and only while the body is still there.
     */
    public static final ModConfigSpec.IntValue EXTENDED_DEATH_ANIMATION_TICKS = BUILDER
            .comment("How many ticks a dead body stays when the extended death animation is enabled")
            .defineInRange("extendedDeathAnimationTicks", 120, 20, 1200);

    static final ModConfigSpec SPEC = BUILDER.build();
}
