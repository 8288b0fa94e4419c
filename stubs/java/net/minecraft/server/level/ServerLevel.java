// Stands in for Minecraft's ServerLevel: entities, scheduled block ticks, sent particles and the tick loop.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {
    /** One particle packet as the server sent it to the clients. */
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
    }

    private record ScheduledTick(BlockPos pos, Block block) {
    }

    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<ScheduledTick, Long> blockTicks = new LinkedHashMap<>();

    @Override
    public boolean isClientSide() {
        return false;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    /** Only one tick is kept for a position and block; a later request while one is pending is dropped. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.putIfAbsent(new ScheduledTick(pos, block), gameTime + delay);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count, xDist, yDist, zDist, speed));
        return 1;
    }

    /** Advances time, ticks entities (dropping removed ones), runs due block ticks, then posts LevelTickEvent.Post. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
        List<ScheduledTick> due = new ArrayList<>();
        blockTicks.entrySet().removeIf(entry -> entry.getValue() <= gameTime && due.add(entry.getKey()));
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) {
                state.tick(this, tick.pos(), random);
            }
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
