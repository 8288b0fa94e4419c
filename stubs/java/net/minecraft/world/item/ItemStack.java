// Stands in for Minecraft's ItemStack; item tags are read from data/<ns>/tags/item/<path>.json on the class path.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean is(TagKey<Item> tag) {
        Identifier location = tag.location();
        String path = "data/" + location.getNamespace() + "/tags/item/" + location.getPath() + ".json";
        try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return false;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String id = BuiltInRegistries.ITEM.getKey(item).toString();
            // Only plain item ids listed under values count here: an entry that names another tag
            // with a leading '#' never matches. Minecraft expands such an entry.
            return json.getAsJsonArray("values").asList().stream().anyMatch(value -> value.getAsString().equals(id));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + location, e);
        }
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return item.finishUsingItem(this, level, entity);
    }

    @Override
    public String toString() {
        return count + " " + BuiltInRegistries.ITEM.getKey(item);
    }
}
