// Stands in for Minecraft's RenderType: how geometry is drawn, with its texture if any.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
