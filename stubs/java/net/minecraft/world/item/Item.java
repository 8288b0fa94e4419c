// Stands in for Minecraft's Item: its properties record food, consumable, tool stats and stack size.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // This always returns PASS here, so food never starts being eaten. Minecraft's item starts
        // eating when the item is consumable.
        return InteractionResult.PASS;
    }

    /** Applies the consumable's effects once the item has been eaten. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (properties.consumable != null) {
            properties.consumable.onConsume(level, entity, stack);
        }
        return stack;
    }

    /** Ticks this item burns as furnace fuel; 0 when it is no fuel. */
    public int getBurnTime(ItemStack stack, RecipeType<?> recipeType, FuelValues fuelValues) {
        return 0;
    }

    public static class Properties {
        public FoodProperties food;
        public Consumable consumable;
        public int maxStackSize = 64;
        public String tool;
        public ToolMaterial toolMaterial;
        public float attackDamage;
        public float attackSpeed;

        public Properties food(FoodProperties food) {
            return food(food, Consumables.DEFAULT_FOOD);
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            this.food = food;
            this.consumable = consumable;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool("sword", material, attackDamage, attackSpeed);
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool("axe", material, attackDamage, attackSpeed);
        }

        private Properties tool(String tool, ToolMaterial material, float attackDamage, float attackSpeed) {
            this.tool = tool;
            this.toolMaterial = material;
            // No durability is set here. Minecraft also gives the tool its material's durability
            // and repair items.
            this.attackDamage = material.attackDamageBonus() + attackDamage;
            this.attackSpeed = attackSpeed;
            return stacksTo(1);
        }
    }
}
