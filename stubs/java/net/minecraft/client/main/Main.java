// Stands in for Minecraft's client entry point: loads the mod, starts the integrated server and plays a short session in a small world.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Minecraft's client entry point starts the game client, but this stub does something else. It
 * loads the mod and builds a small stone world with a player, a cow, a zombie and a skeleton. It
 * then scripts hits and ticks, replays the sent particles on the client side and renders one
 * entity of each type. Finally it prints the particles, entities and stain blocks that result.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());

        // A stone floor at y=63 with a wall along x=4.
        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                for (int y = 63; y <= (x == 4 ? 67 : 63); y++) {
                    level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
                }
            }
        }
        Player player = spawn(level, EntityType.PLAYER, 0, 0);
        player.setYRot(-90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("p1v_blood:blood_sword"))));
        LivingEntity cow = spawn(level, EntityType.COW, 2, 0);
        LivingEntity zombie = spawn(level, EntityType.ZOMBIE, 2, 3);
        LivingEntity skeleton = spawn(level, EntityType.SKELETON, 2, -3);

        DamageSource hit = new DamageSource(player);
        System.out.println("[session] the player hits the cow down to low health, the skeleton once, and kills the zombie");
        cow.hurtServer(level, hit, 8.0F);
        skeleton.hurtServer(level, hit, 5.0F);
        zombie.hurtServer(level, hit, 20.0F);
        tick(level, 200);
        System.out.println("[session] 200 ticks later the player kills the cow");
        cow.hurtServer(level, hit, 5.0F);
        tick(level, 5);

        // The client makes particles from what the server sent, and renders one of each blood entity.
        ParticleEngine particles = Minecraft.getInstance().particleEngine;
        for (ServerLevel.SentParticles sent : level.sentParticles) {
            // A count of 0 sends one particle whose velocity is the offset times the speed.
            if (sent.count() == 0) {
                particles.createParticle(sent.type(), sent.x(), sent.y(), sent.z(), sent.speed() * sent.xDist(), sent.speed() * sent.yDist(), sent.speed() * sent.zDist());
            }
            for (int i = 0; i < sent.count(); i++) {
                particles.createParticle(sent.type(), sent.x() + gaussian(level) * sent.xDist(), sent.y() + gaussian(level) * sent.yDist(), sent.z() + gaussian(level) * sent.zDist(),
                        gaussian(level) * sent.speed(), gaussian(level) * sent.speed(), gaussian(level) * sent.speed());
            }
        }
        Map<String, Integer> made = new TreeMap<>();
        particles.particles.forEach(particle -> made.merge(particle.getClass().getSimpleName(), 1, Integer::sum));
        particles.tick();
        System.out.println("[client] particles made " + made + ", " + particles.particles.size() + " alive after a tick");
        Map<EntityType<?>, Entity> rendered = new LinkedHashMap<>();
        level.getAllEntities().forEach(entity -> rendered.putIfAbsent(entity.getType(), entity));
        rendered.forEach((type, entity) -> render(entity));

        tick(level, 110);
        Map<String, Integer> sent = new TreeMap<>();
        level.sentParticles.forEach(packet -> sent.merge(BuiltInRegistries.PARTICLE_TYPE.getKey(packet.type().getType()).toString(), Math.max(1, packet.count()), Integer::sum));
        Map<String, Integer> entities = new TreeMap<>();
        level.getAllEntities().forEach(entity -> entities.merge(entity instanceof ItemEntity item ? item.getItem().toString() : BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString(), 1, Integer::sum));
        Map<String, Integer> blocks = new TreeMap<>();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                for (int y = 64; y <= 67; y++) {
                    blocks.merge(BuiltInRegistries.BLOCK.getKey(level.getBlockState(new BlockPos(x, y, z)).getBlock()).toString(), 1, Integer::sum);
                }
            }
        }
        blocks.keySet().removeIf(id -> !id.startsWith("p1v_blood:"));
        System.out.println("[server] particles sent " + sent);
        System.out.println("[server] entities " + entities);
        System.out.println("[server] stain blocks " + blocks);
    }

    private static <T extends LivingEntity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.setPos(x + 0.5, 64.0, z + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    private static double gaussian(ServerLevel level) {
        return level.random.nextGaussian();
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @SuppressWarnings("unchecked")
    private static void render(Entity entity) {
        EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>) Minecraft.getInstance().entityRenderers.get(entity.getType());
        if (renderer == null) {
            return;
        }
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(entity, 0.0F), new PoseStack(), collector, new CameraRenderState());
        collector.submissions.forEach(submission -> System.out.println("[client] rendered " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())
                + ": " + submission.vertices().size() + " vertices, " + submission.renderType()));
    }
}
