// Stands in for Minecraft's SingleQuadParticle: a particle drawn as one sprite quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    /**
     * quadSize starts at 0 here, whereas Minecraft's constructor gives it a random size.
     */
    protected float quadSize;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }

    public float getAlpha() {
        return alpha;
    }

    public enum Layer {
        TRANSLUCENT
    }
}
