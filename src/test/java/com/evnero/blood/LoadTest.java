/*
 * Checks that loading the mod registers every one of its entries under p1v_blood, gives each of
 * its three entities a renderer, and ties the common config and a configuration screen to the
 * mod's container.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Looks each name up under the p1v_blood namespace, passing the name as the failure message so
     * a missing entry is reported by name.
     */
    private static void assertRegistered(Registry<?> registry, String... names) {
        for (String name : names) {
            assertNotNull(registry.getValue(Identifier.fromNamespaceAndPath("p1v_blood", name)), name);
        }
    }

    @Test
    void loadingRegistersEveryEntryOfTheMod() {
        // Blocks with items appear in both the item and block lists; the two stains appear only as
        // blocks.
        assertRegistered(BuiltInRegistries.ITEM, "blood_drip", "blood_drip2", "material/cardboard", "nufc", "corn", "pineapple", "fuel",
                "blood_sword", "blood_axe", "snowball_gun", "blood_block1", "blood_block2", "amethyst_ore");
        assertRegistered(BuiltInRegistries.BLOCK, "blood_block1", "blood_block2", "amethyst_ore", "blood_stain", "blood_wall_stain");
        assertRegistered(BuiltInRegistries.MOB_EFFECT, "bleeding");
        assertRegistered(BuiltInRegistries.ENTITY_TYPE, "blood_decal", "blood_drop", "blood_pool");
        // Each of the two blood colours has its own mist, jet and spray particle type.
        assertRegistered(BuiltInRegistries.PARTICLE_TYPE, "blood_red_mist", "blood_red_jet", "blood_red_spray", "blood_green_mist", "blood_green_jet", "blood_green_spray");
        assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, "blood_tab", "material");
        for (String entity : List.of("blood_decal", "blood_drop", "blood_pool")) {
            // Renderers are keyed by the entity type taken from the registry, so this needs the
            // client instance's renderer map to be filled.
            assertNotNull(Minecraft.getInstance().entityRenderers.get(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("p1v_blood", entity))));
        }
    }

    @Test
    void theConfigIsRegisteredAndItsScreenOpensForTheMod() {
        // Takes the first loaded mod as this one, which the id check then confirms.
        ModContainer mod = ModLoader.getMods().get(0);
        assertEquals("p1v_blood", mod.getModId());
        // The container must hold the very spec object built in Config, not an equal copy.
        assertSame(Config.SPEC, mod.getConfig(ModConfig.Type.COMMON));
        // The screen factory is a custom extension on the container; it is given a null parent
        // screen, and the screen must point back to the same container.
        ConfigurationScreen screen = assertInstanceOf(ConfigurationScreen.class, mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        assertSame(mod, screen.getMod());
    }
}
