// Stands in for Minecraft's ToolMaterial: durability, mining speed and attack bonus of a tier.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus) {
    public static final ToolMaterial IRON = new ToolMaterial(250, 6.0F, 2.0F);
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 8.0F, 3.0F);
}
