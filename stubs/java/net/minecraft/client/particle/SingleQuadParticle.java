// Stands in for Minecraft's SingleQuadParticle: a particle drawn as one sprite quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
    }

    protected abstract Layer getLayer();

    public TextureAtlasSprite getSprite() {
        return sprite;
    }

    public float getAlpha() {
        return alpha;
    }

    public enum Layer {
        OPAQUE, TRANSLUCENT
    }
}
