// Stands in for FML's mod loading: reads the mod's metadata, builds its @Mod classes, routes its @EventBusSubscriber classes, then fires registration and setup.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    /** Loads the mod once for the given side: construction, registration, setup, client registration and the creative tabs. */
    public static synchronized void load(Dist dist) throws Exception {
        // Any later call returns here, even for the other side, so mods load once per run.
        if (!MODS.isEmpty()) {
            return;
        }
        URL metadata = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        String toml;
        try (InputStream in = metadata.openStream()) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!modId.find()) {
            throw new IllegalStateException("No modId in " + metadata);
        }
        ModContainer container = new ModContainer(modId.group(1), BusBuilder.builder().markerType(IModBusEvent.class).build());
        MODS.add(container);
        construct(container, Path.of(metadata.toURI()).getParent().getParent(), dist);

        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) {
            postEvent(new RegisterEvent(registry.key()));
        }
        postEvent(new FMLCommonSetupEvent());
        // Client events are posted on both sides here; FML sends client setup only on the client.
        postEvent(new FMLClientSetupEvent());
        postEvent(new EntityRenderersEvent.RegisterRenderers());
        postEvent(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        CreativeModeTabs.tryRebuildTabContents(new CreativeModeTab.ItemDisplayParameters());
    }

    public static List<ModContainer> getMods() {
        return MODS;
    }

    public static void postEvent(Event event) {
        MODS.forEach(mod -> mod.getEventBus().post(event));
    }

    /** Reads each class's annotations as bytes, as FML's scan does, and loads only the mod's own entry and subscriber classes. */
    private static void construct(ModContainer container, Path root, Dist dist) throws IOException, ReflectiveOperationException {
        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    Map<String, Object> values = new HashMap<>();
                    for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
                        values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
                    }
                    String name = node.name.replace('/', '.');
                    // ASM records only attribute values written in source, so a subscriber needs
                    // an explicit modid; the dist and side filters are never read.
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class)) && container.getModId().equals(values.get("value"))) {
                        modClasses.add(name);
                    } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class)) && container.getModId().equals(values.get("modid"))) {
                        subscribers.add(name);
                    }
                }
            }
        }
        for (String name : modClasses) {
            Constructor<?> constructor = Class.forName(name, true, ModLoader.class.getClassLoader()).getConstructors()[0];
            Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                    .map(type -> type == IEventBus.class ? container.getEventBus() : type == ModContainer.class ? container : dist)
                    .toArray();
            constructor.newInstance(arguments);
        }
        for (String name : subscribers) {
            Class<?> subscriber = Class.forName(name, true, ModLoader.class.getClassLoader());
            // A class lands on one bus whole: the mod bus when every listener takes a mod-bus
            // event, including a class with none, else the game bus.
            boolean modBus = Arrays.stream(subscriber.getDeclaredMethods())
                    .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                    .allMatch(method -> IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]));
            (modBus ? container.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
        }
    }
}
