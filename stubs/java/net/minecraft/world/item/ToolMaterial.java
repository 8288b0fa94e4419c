// Stands in for Minecraft's ToolMaterial: the attack bonus of a tier.
package net.minecraft.world.item;

public record ToolMaterial(float attackDamageBonus) {
    public static final ToolMaterial IRON = new ToolMaterial(2.0F);
    public static final ToolMaterial DIAMOND = new ToolMaterial(3.0F);
}
