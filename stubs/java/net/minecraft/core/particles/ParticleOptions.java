// Stands in for Minecraft's ParticleOptions: what a particle packet names.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
