// Stands in for Minecraft's Consumable: what eating an item does.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the effects run here. Minecraft's version also plays the eating sound and uses up one
     * item from the stack.
     */
    public void onConsume(Level level, LivingEntity entity, ItemStack stack) {
        onConsumeEffects.forEach(effect -> effect.apply(level, stack, entity));
    }

    public static class Builder {
        private final List<ConsumeEffect> effects = new ArrayList<>();

        public Builder onConsume(ConsumeEffect effect) {
            effects.add(effect);
            return this;
        }

        public Consumable build() {
            return new Consumable(List.copyOf(effects));
        }
    }
}
