// Stands in for Minecraft's MobEffects: the vanilla effects the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = Holder.direct(Registry.register(BuiltInRegistries.MOB_EFFECT, "speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF)));
}
