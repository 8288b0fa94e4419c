/*
 * Builds the spray drops seen around a bleeding entity on the client: the engine calls Provider
 * with the spawn values, and Provider gives the particle one random sprite from its set.
 */
package com.evnero.blood.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class BloodSprayParticle extends SingleQuadParticle {
    protected BloodSprayParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, TextureAtlasSprite sprite) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);

        // Small drops around a bleeding entity: the sideways speed is damped and they start
        // sinking at once, so they drift down instead of bursting out.
        this.xd = xSpeed * 0.5;
        // Worked case: a vertical speed of 0.4 becomes 0.4 × 0.5 - 0.02 = 0.18, and a speed of 0
        // starts at -0.02.
        this.yd = ySpeed * 0.5 - 0.02;
        this.zd = zSpeed * 0.5;
        this.quadSize = 0.03f + this.random.nextFloat() * 0.03f;
        // Lifetime is 10 to 17 ticks, as nextInt(8) returns 0 to 7.
        this.lifetime = 10 + this.random.nextInt(8);
        // Gravity 0.4 pulls 0.04 × 0.4 = 0.016 per tick.
        this.gravity = 0.4f;
        // Speed is multiplied by 0.9 each tick, so sideways drift fades fast.
        this.friction = 0.9f;
        this.alpha = 0.8f;
    }

    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new BloodSprayParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite.get(random));
        }
    }
}
