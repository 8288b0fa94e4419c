// Stands in for Minecraft's ResourceKey: an id within a registry, interned so keys compare by identity.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final Identifier registryName;
    private final Identifier identifier;

    private ResourceKey(Identifier registryName, Identifier identifier) {
        this.registryName = registryName;
        this.identifier = identifier;
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier identifier) {
        Identifier registryName = registryKey.identifier;
        return (ResourceKey<T>) VALUES.computeIfAbsent(registryName + "/" + identifier, k -> new ResourceKey<>(registryName, identifier));
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier identifier) {
        return create(ResourceKey.<Registry<T>>root(), identifier);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<Registry<T>> root() {
        return (ResourceKey<Registry<T>>) VALUES.computeIfAbsent("root", k -> new ResourceKey<>(null, Identifier.withDefaultNamespace("root")));
    }

    public Identifier identifier() {
        return identifier;
    }

    public Identifier registry() {
        return registryName;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + identifier + "]";
    }
}
