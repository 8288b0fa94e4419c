/*
 * Client-side blood mist particle drawn as one translucent quad. The constructor picks one of two
 * presets based on the spawn velocity: a near-still, dense, larger puff or a moving, fainter,
 * smaller wisp. Each tick then fades opacity from the stored start value. Provider builds one
 * particle per spawn, taking a random sprite from its sprite set.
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

public class BloodMistParticle extends SingleQuadParticle {
    /**
     * Kept so each tick's fade is computed from the original opacity rather than compounding on
     * the previous frame's alpha.
     */
    private final float startAlpha;

    protected BloodMistParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, TextureAtlasSprite sprite) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);

        // The squared speed avoids a square root; 0.0005 means a speed of about 0.022 per tick.
        double speedSqr = xSpeed * xSpeed + ySpeed * ySpeed + zSpeed * zSpeed;
        if (speedSqr < 0.0005) {
            // Near-still branch: alpha 0.85 to 0.97, size 0.15 to 0.25, velocity cut to 20%,
            // lifetime 15 to 17 ticks.
            this.startAlpha = 0.85f + this.random.nextFloat() * 0.12f;
            this.quadSize = 0.15f + this.random.nextFloat() * 0.1f;
            this.xd = xSpeed * 0.2;
            this.yd = ySpeed * 0.2;
            this.zd = zSpeed * 0.2;
            this.lifetime = 15 + this.random.nextInt(3);
            this.gravity = 0.01f;
            this.friction = 0.92f;
        } else {
            // Moving branch: alpha 0.3 to 0.42, size 0.1 to 0.2, velocity kept at 22.5%, lifetime
            // 12 to 14 ticks.
            this.startAlpha = 0.3f + this.random.nextFloat() * 0.12f;
            this.quadSize = 0.1f + this.random.nextFloat() * 0.1f;
            this.xd = xSpeed * 0.225;
            this.yd = ySpeed * 0.225;
            this.zd = zSpeed * 0.225;
            this.lifetime = 12 + this.random.nextInt(3);
            this.gravity = 0.01f;
            this.friction = 0.92f;
        }
        this.alpha = this.startAlpha;
    }

    @Override
    public void tick() {
        super.tick();
        // Skips the fade once super.tick has marked the particle removed.
        if (!this.removed) {
            // Fade out quadratically over the lifetime
            float progress = (float) this.age / this.lifetime;
            // Example: startAlpha 0.9 at age 6 of lifetime 12 gives progress 0.5 and alpha 0.9 ×
            // 0.75 = 0.675.
            this.alpha = this.startAlpha * (1.0f - progress * progress);
        }
    }

    /**
     * Translucent layer so the changing alpha is blended rather than ignored.
     */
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
            return new BloodMistParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite.get(random));
        }
    }
}
