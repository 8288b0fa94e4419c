/*
 * Client-only entry point for the p1v_blood mod. Its constructor runs only on the client side and
 * registers NeoForge's generic configuration screen as the mod's config screen. The static
 * handlers, found through the event bus subscriber annotation, log a greeting with the player's
 * user name at client setup. They also bind each of the three blood entity types to its renderer.
 */
package com.evnero.blood;

import com.evnero.blood.client.renderer.BloodDecalRenderer;
import com.evnero.blood.client.renderer.BloodDropRenderer;
import com.evnero.blood.client.renderer.BloodPoolRenderer;
import com.evnero.blood.entity.ModEntities;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "p1v_blood", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "p1v_blood", value = Dist.CLIENT)
public class p1vsBloodModClient {
    public p1vsBloodModClient(ModContainer container) {
        // The cast gives the constructor reference a definite functional interface type, so it can
        // be passed as the extension point's value.
        container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        p1vsBloodMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        // This reads the signed-in user from the running client, which exists only on the client
        // side.
        p1vsBloodMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer constructor is passed as a factory, so the game builds a renderer once it
        // has a rendering context ready.
        event.registerEntityRenderer(ModEntities.BLOOD_DECAL.get(), BloodDecalRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_DROP.get(), BloodDropRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_POOL.get(), BloodPoolRenderer::new);
    }
}
