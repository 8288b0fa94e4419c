// Stands in for Minecraft's RenderTypes; a textured type needs its texture to exist.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityTranslucent(Identifier texture) {
        Minecraft.getResource(texture);
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType debugQuads() {
        return new RenderType("debug_quads", null);
    }
}
