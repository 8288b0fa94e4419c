// Stands in for Minecraft's ParticleEngine: providers made from the sprite sets in assets/<ns>/particles/<name>.json, and the live particles.
package net.minecraft.client.particle;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ParticleEngine {
    private final ClientLevel level;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(ClientLevel level) {
        this.level = level;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        // The definition is read as soon as register is called and must exist at that point,
        // whereas Minecraft fills sprite sets later, during resource reload.
        try (InputStreamReader in = new InputStreamReader(Minecraft.getResource(Identifier.fromNamespaceAndPath(id.getNamespace(), "particles/" + id.getPath() + ".json")).openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures").forEach(texture -> {
                Identifier name = Identifier.parse(texture.getAsString());
                sprites.add(new TextureAtlasSprite(Identifier.fromNamespaceAndPath(name.getNamespace(), "textures/particle/" + name.getPath() + ".png")));
            });
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read particle definition " + id, e);
        }
        if (sprites.isEmpty()) {
            throw new IllegalStateException("Particle definition " + id + " names no textures");
        }
        providers.put(type, registration.create(random -> sprites.get(random.nextInt(sprites.size()))));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed, level.random);
        if (particle != null) {
            // New particles join the live list at once and with no cap, whereas Minecraft queues
            // them until its next tick and limits how many each group keeps.
            particles.add(particle);
        }
        return particle;
    }

    public void tick() {
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
