/*
 * Draws a blood pool entity as one flat, textured quad lying in the horizontal plane, turned by
 * the pool's rotation and fading out as the entity ages. extractRenderState runs first and copies
 * what a frame needs from the entity into the render state: alpha from age, rotation, size, height
 * offset and blood type. submit then reads only that state and builds the quad's four corners
 * through addPoolVertex, which turns each corner about the vertical axis. The blood type selects
 * the green texture, and every other type gets the red one.
 */
package com.evnero.blood.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evnero.blood.entity.BloodPoolEntity;
import com.evnero.blood.entity.BloodType;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class BloodPoolRenderer extends EntityRenderer<BloodPoolEntity, BloodPoolRenderState> {

    private static final Identifier RED_TEXTURE = Identifier.fromNamespaceAndPath("p1v_blood",
            "textures/particle/blood_stain/ground/red/blood_ground_stain2.png");
    private static final Identifier GREEN_TEXTURE = Identifier.fromNamespaceAndPath("p1v_blood",
            "textures/particle/blood_stain/ground/green/blood_green_ground_stain2.png");

    public BloodPoolRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A zero radius means no entity shadow is drawn under the pool.
        this.shadowRadius = 0f;
    }

    @Override
    public BloodPoolRenderState createRenderState() {
        return new BloodPoolRenderState();
    }

    @Override
    public void extractRenderState(BloodPoolEntity entity, BloodPoolRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        float age = entity.tickCount + partialTick;
        // Alpha falls linearly from 1 to 0 over the entity's max lifetime and is clamped, so a
        // pool older than its lifetime draws fully transparent. For example, with a lifetime of
        // 400 and an age of 100.5, alpha is 1 - 0.25125 = 0.74875, which submit turns into 190.
        renderState.alpha = Mth.clamp(1f - (age / entity.getMaxLifetime()), 0f, 1f);
        renderState.rotation = entity.getPoolRotation();
        renderState.size = entity.getPoolSize();
        renderState.renderOffset = entity.getRenderOffset();
        renderState.bloodType = entity.getBloodType();
    }

    @Override
    public void submit(BloodPoolRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraRenderState) {
        poseStack.pushPose();

        // The quad is centred on the entity, so each corner sits half the size away along both
        // local axes.
        float halfSize = renderState.size * 0.5f;
        float rotation = renderState.rotation * Mth.DEG_TO_RAD;
        float cos = Mth.cos(rotation);
        float sin = Mth.sin(rotation);
        int alpha = (int) (renderState.alpha * 255f);

        Identifier texture = getTexture(renderState.bloodType);

        // The corners go (-,-), (-,+), (+,+), (+,-), and each gets the texture corner that matches
        // it, so the whole texture maps once onto the square before rotation.
        nodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityTranslucent(texture), (pose, vertexConsumer) -> {
            addPoolVertex(pose, vertexConsumer, -halfSize, -halfSize, cos, sin, 0f, 0f, alpha, renderState.lightCoords, renderState.renderOffset);
            addPoolVertex(pose, vertexConsumer, -halfSize, halfSize, cos, sin, 0f, 1f, alpha, renderState.lightCoords, renderState.renderOffset);
            addPoolVertex(pose, vertexConsumer, halfSize, halfSize, cos, sin, 1f, 1f, alpha, renderState.lightCoords, renderState.renderOffset);
            addPoolVertex(pose, vertexConsumer, halfSize, -halfSize, cos, sin, 1f, 0f, alpha, renderState.lightCoords, renderState.renderOffset);
        });

        poseStack.popPose();
        super.submit(renderState, poseStack, nodeCollector, cameraRenderState);
    }

    @Override
    protected AABB getBoundingBoxForCulling(BloodPoolEntity entity) {
        // Each side of the entity's box grows by 2.5 blocks because the drawn quad can reach past
        // the entity's own box, and without this the pool could be culled while still partly on
        // screen.
        return entity.getBoundingBox().inflate(2.5);
    }

    private static Identifier getTexture(BloodType bloodType) {
        return bloodType == BloodType.GREEN ? GREEN_TEXTURE : RED_TEXTURE;
    }

    private static void addPoolVertex(
            PoseStack.Pose pose,
            VertexConsumer vertexConsumer,
            float localU,
            float localV,
            float cos,
            float sin,
            float textureU,
            float textureV,
            int alpha,
            int lightCoords,
            float offset
    ) {
        // Standard 2D rotation in the X/Z plane. At 90 degrees (cos 0, sin 1), the corner (-h, -h)
        // moves to (h, -h).
        float rotatedU = localU * cos - localV * sin;
        float rotatedV = localU * sin + localV * cos;

        // Y is the render offset, so the quad sits that far above the entity's base height. The
        // normal points straight up so the quad is lit as a floor surface.
        vertexConsumer.addVertex(pose, rotatedU, offset, rotatedV)
                .setColor(255, 255, 255, alpha)
                .setUv(textureU, textureV)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(lightCoords)
                .setNormal(Direction.UP.getStepX(), Direction.UP.getStepY(), Direction.UP.getStepZ());
    }
}
