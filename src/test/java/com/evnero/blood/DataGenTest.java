/*
 * Runs the data generator into a temporary folder and reads back the JSON it wrote: language
 * entries, item and block tags, the two blood block recipes, block loot tables and models. read
 * and values parse one generated file by its path relative to the output root, and each assertion
 * compares a generated value with the expected id or text.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.data.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    /**
     * Files.readString throws if the file was never generated, and getAsJsonObject throws if it is
     * not an object, so missing output fails the test.
     */
    private static JsonObject read(Path out, String file) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }

    private static String values(Path out, String file) throws Exception {
        // Tag files list their entries under values; toString gives the compact JSON array, so the
        // expected strings fix both the entries and their order.
        return read(out, file).get("values").toString();
    }

    @Test
    void theDataRunWritesLangTagsRecipesLootTablesAndModels(@TempDir Path out) throws Exception {
        // The output folder passed here is the root that every later read resolves against.
        Main.main(new String[] {"data", out.toString()});
        JsonObject lang = read(out, "assets/p1v_blood/lang/en_us.json");
        assertEquals("Cardboard", lang.get("item.p1v_blood.material.cardboard").getAsString());
        assertEquals("Snowball Gun", lang.get("item.p1v_blood.snowball_gun").getAsString());
        assertEquals("Amethyst ore", lang.get("block.p1v_blood.amethyst_ore").getAsString());
        assertEquals("Blood Tab", lang.get("itemGroup.blood_tab").getAsString());
        // Both drips share one item tag, and the sword and axe share another.
        assertEquals("[\"p1v_blood:blood_drip\",\"p1v_blood:blood_drip2\"]", values(out, "data/p1v_blood/tags/item/blood_drip.json"));
        assertEquals("[\"p1v_blood:blood_sword\",\"p1v_blood:blood_axe\"]", values(out, "data/p1v_blood/tags/item/blood_weapon.json"));
        // Mining tags are vanilla ones, so these files sit under the minecraft namespace; of the
        // three mineable blocks only the ore also needs an iron tool.
        assertEquals("[\"p1v_blood:blood_block1\",\"p1v_blood:blood_block2\",\"p1v_blood:amethyst_ore\"]", values(out, "data/minecraft/tags/block/mineable/pickaxe.json"));
        assertEquals("[\"p1v_blood:amethyst_ore\"]", values(out, "data/minecraft/tags/block/needs_iron_tool.json"));
        // Recipe files are named after their results: the nine-drip pack is blood_block1 and the
        // unpack is blood_drip.
        JsonObject block = read(out, "data/p1v_blood/recipe/blood_block1.json");
        assertEquals("[\"###\",\"###\",\"###\"]", block.get("pattern").toString());
        assertEquals("p1v_blood:blood_drip", block.getAsJsonObject("key").get("#").getAsString());
        JsonObject drips = read(out, "data/p1v_blood/recipe/blood_drip.json");
        assertEquals("[\"p1v_blood:blood_block1\"]", drips.get("ingredients").toString());
        // The unpack recipe's 9 drips are stored as the result count, not as nine separate
        // results.
        assertEquals(9, drips.getAsJsonObject("result").get("count").getAsInt());
        for (String name : new String[] {"blood_block1", "blood_block2", "amethyst_ore"}) {
            // Each solid block drops itself: the first entry of the first pool names the block's
            // own id.
            JsonObject table = read(out, "data/p1v_blood/loot_table/blocks/" + name + ".json");
            assertEquals("p1v_blood:" + name, table.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
        for (String stain : new String[] {"blood_stain", "blood_wall_stain"}) {
            // The two stains get no loot table file at all.
            assertFalse(Files.exists(out.resolve("data/p1v_blood/loot_table/blocks/" + stain + ".json")));
        }
        // The cardboard item model sits under material/, mirroring its registry path, while the
        // block item's definition points at the block model.
        assertEquals("p1v_blood:item/material/cardboard", read(out, "assets/p1v_blood/models/item/material/cardboard.json").getAsJsonObject("textures").get("layer0").getAsString());
        assertEquals("p1v_blood:block/blood_block1", read(out, "assets/p1v_blood/items/blood_block1.json").getAsJsonObject("model").get("model").getAsString());
    }
}
