// Stands in for Minecraft's LivingEntity: health, effects, main hand, damage, death and its drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    public int deathTime;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return getType().getMaxHealth();
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && !isDeadOrDying();
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.mainHandItem = stack;
        }
    }

    /** Lowers health, posts LivingDamageEvent.Post, and dies at zero health. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Minecraft runs an invulnerability window, armor, absorption and an incoming-damage event
        // before health drops. Here none of these run: the whole amount comes off at once, and the
        // Post event gets that raw amount.
        if (isDeadOrDying()) {
            return false;
        }
        setHealth(health - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Posts LivingDeathEvent, then hands the drops through LivingDropsEvent into the level. */
    public void die(DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        List<ItemEntity> drops = new ArrayList<>();
        // The list starts empty because no loot table is rolled. In Minecraft the loot drops would
        // already be in it.
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
        if (level() instanceof ServerLevel serverLevel) {
            drops.forEach(serverLevel::addFreshEntity);
        }
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    protected void tickDeath() {
        ++this.deathTime;
        if (this.deathTime >= 20 && !this.level().isClientSide() && !this.isRemoved()) {
            // Minecraft removes a dead entity as killed, not as discarded.
            this.discard();
        }
    }
}
