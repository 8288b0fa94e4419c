package com.evnero.blood.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class BloodJetParticle extends SingleQuadParticle {
    protected BloodJetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, TextureAtlasSprite sprite) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);

        // The server sends each droplet with count 0, so the speed arrives as its offset times the
        // speed argument (0.60 in spawnBloodJet). It is kept whole so the jet flies where it was
        // aimed, then falls.
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.quadSize = 0.04f + this.random.nextFloat() * 0.03f;
        this.lifetime = 20 + this.random.nextInt(10);
        // Full gravity pulls 0.04 per tick, so a droplet launched at 0.2 upward peaks after about
        // 5 ticks.
        this.gravity = 1.0f;
        this.friction = 0.98f;
        this.alpha = 0.9f;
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
            return new BloodJetParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite.get(random));
        }
    }
}
