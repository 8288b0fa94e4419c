// Stands in for Minecraft's TextureAtlasSprite: one texture, which must exist.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier texture) {
    public TextureAtlasSprite {
        Minecraft.getResource(texture);
    }
}
