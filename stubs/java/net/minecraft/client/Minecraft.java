// Stands in for Minecraft's client: its user, level, particle engine and entity renderers; resources come from the class path.
package net.minecraft.client;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ClientLevel level = new ClientLevel();
    public final ParticleEngine particleEngine = new ParticleEngine(level);
    public final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new HashMap<>();
    private final User user = new User("Dev");

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    /** The resource assets/<namespace>/<path>; fails where the pack lacks it. */
    public static URL getResource(Identifier id) {
        URL url = Minecraft.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) {
            throw new IllegalStateException("Missing resource " + id);
        }
        return url;
    }
}
