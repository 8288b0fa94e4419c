/*
 * Client-side tests: particles are built through the particle engine from their registered ids and
 * ticked until they expire, and entities are drawn by their registered renderers into a collector
 * whose submissions reveal texture path, vertex positions, normals, alpha and colour.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnero.blood.entity.BloodDecalEntity;
import com.evnero.blood.entity.BloodDropEntity;
import com.evnero.blood.entity.BloodPoolEntity;
import com.evnero.blood.entity.BloodType;
import com.evnero.blood.particle.BloodJetParticle;
import com.evnero.blood.particle.BloodMistParticle;
import com.evnero.blood.particle.BloodSprayParticle;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static SingleQuadParticle particle(String name, double xSpeed, double ySpeed) {
        SimpleParticleType type = (SimpleParticleType) BuiltInRegistries.PARTICLE_TYPE.getValue(Identifier.fromNamespaceAndPath("p1v_blood", name));
        // Each particle starts at 0, 64, 0 with no z speed.
        return (SingleQuadParticle) Minecraft.getInstance().particleEngine.createParticle(type, 0.0, 64.0, 0.0, xSpeed, ySpeed, 0.0);
    }

    /** Ticks the particle until it expires and returns how many ticks it lived. */
    private static int lifeOf(SingleQuadParticle particle) {
        int ticks = 0;
        // The 1000-tick cap ends the loop for a particle that never dies, so the test fails rather
        // than hangs.
        while (particle.isAlive() && ticks < 1000) {
            particle.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    void eachProviderMakesItsParticleFromItsDefinitionsSprites() {
        Map<String, Class<? extends SingleQuadParticle>> kinds = Map.of("mist", BloodMistParticle.class, "jet", BloodJetParticle.class, "spray", BloodSprayParticle.class);
        for (String colour : List.of("red", "green")) {
            kinds.forEach((kind, type) -> {
                String name = "blood_" + colour + "_" + kind;
                SingleQuadParticle particle = assertInstanceOf(type, particle(name, 0.0, 0.0));
                // Each particle's sprite must come from the texture named like its type under
                // textures/particle.
                assertEquals(Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/" + name + ".png"), particle.getSprite().texture());
            });
        }
    }

    @Test
    void jetAndSprayDropsMoveAndFallThenExpireAtTheirLifetime() {
        SingleQuadParticle jet = particle("blood_red_jet", 0.3, 0.2);
        jet.tick();
        assertEquals(0.3, jet.getPos().x, 1.0E-9);
        // Gravity is applied before the move: 64 + (0.2 - 0.04) = 64.16, while x moves the full
        // 0.3 because drag is applied after.
        assertEquals(64.16, jet.getPos().y, 1.0E-9);
        SingleQuadParticle spray = particle("blood_green_spray", 0.0, 0.0);
        spray.tick();
        // The spray starts sinking with no launch speed, from its built-in -0.02.
        assertTrue(spray.getPos().y < 64.0);
        for (SingleQuadParticle particle : List.of(jet, spray)) {
            assertEquals(particle.getLifetime(), lifeOf(particle));
        }
        // After its whole life the jet has fallen back below its start height.
        assertTrue(jet.getPos().y < 64.0);
    }

    @Test
    void aMistPuffFadesOverItsLifetime() {
        SingleQuadParticle mist = particle("blood_red_mist", 0.0, 0.0);
        float start = mist.getAlpha();
        mist.tick();
        assertTrue(mist.getAlpha() < start);
        // The mist may die early but never outlives its lifetime.
        assertFalse(lifeOf(mist) > mist.getLifetime());
    }

    @SuppressWarnings("unchecked")
    private static SubmitNodeCollector.Submission render(Entity entity) {
        // The renderer is looked up by entity type; the unchecked cast lets any entity be passed.
        EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>) Minecraft.getInstance().entityRenderers.get(entity.getType());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(entity, 0.0F), new PoseStack(), collector, new CameraRenderState());
        return collector.submissions.get(0);
    }

    private static SubmitNodeCollector.Submission decal(Direction facing, int variant, BloodType bloodType, int age) {
        BloodDecalEntity decal = new BloodDecalEntity(new ServerLevel(), 0.5, 64.0, 0.5);
        // Every decal here has a lifetime of 200 and sits 0.02 off its face on the block at the
        // origin.
        decal.setDecalData(1.0F, 0.0F, 200, variant, facing, 0.02F, BlockPos.ZERO, bloodType);
        // Setting tickCount directly ages the decal without ticking it.
        decal.tickCount = age;
        return render(decal);
    }

    private static String texture(SubmitNodeCollector.Submission submission) {
        // Strips the shared stain folder so the checks compare only the face, colour and file.
        return submission.renderType().texture().getPath().replace("textures/particle/blood_stain/", "");
    }

    @Test
    void aDecalDrawsTheTextureOfItsBloodTypeAndFaceAndFadesWithAge() {
        SubmitNodeCollector.Submission ground = decal(Direction.UP, 2, BloodType.RED, 0);
        assertEquals("ground/red/blood_ground_stain3.png", texture(ground));
        assertEquals(4, ground.vertices().size());
        // A ground quad sits 0.02 above the face with an upward normal, fully opaque at age 0.
        assertTrue(ground.vertices().stream().allMatch(v -> v.y == 0.02F && v.normalY == 1.0F && v.alpha == 255));
        SubmitNodeCollector.Submission wall = decal(Direction.NORTH, 9, BloodType.GREEN, 100);
        assertEquals("wall/green/blood_green_wall_stain7.png", texture(wall));
        // At age 100 of a 200-tick life alpha is 255 × 0.5 = 127.5, drawn as 127; the north face
        // lies toward -z, so the quad sits at z -0.02 with normal -1.
        assertTrue(wall.vertices().stream().allMatch(v -> v.z == -0.02F && v.normalZ == -1.0F && v.alpha == 127));
        // A decal facing down still uses the ground textures.
        assertEquals("ground/red/blood_ground_stain6.png", texture(decal(Direction.DOWN, 6, BloodType.RED, 0)));
    }

    @Test
    void aPoolDrawsItsBloodTypesTextureFadingWithAgeAndADropIsACubeInItsColour() {
        BloodPoolEntity pool = new BloodPoolEntity(new ServerLevel(), 0.5, 64.0, 0.5);
        pool.setPoolData(2.0F, 2.0F, 10, 200, 0.0F, 0.02F, BlockPos.ZERO, BloodType.GREEN);
        pool.tickCount = 50;
        SubmitNodeCollector.Submission submission = render(pool);
        assertEquals("ground/green/blood_green_ground_stain2.png", texture(submission));
        // Age 50 of 200 leaves 255 × 0.75 = 191.25, drawn as 191; a pool of size 2.0 spans x from
        // -1 to 1.
        assertTrue(submission.vertices().stream().allMatch(v -> v.alpha == 191 && Math.abs(v.x) == 1.0F));
        BloodDropEntity drop = new BloodDropEntity(new ServerLevel(), 0.5, 64.0, 0.5);
        drop.setBloodType(BloodType.GREEN);
        SubmitNodeCollector.Submission cube = render(drop);
        // A cube has six faces of four vertices each, 24 in all, tinted with the blood type's
        // channels.
        assertEquals(24, cube.vertices().size());
        assertTrue(cube.vertices().stream().allMatch(v -> v.red == BloodType.GREEN.getRed() && v.green == BloodType.GREEN.getGreen()));
    }
}
