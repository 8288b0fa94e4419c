/*
 * Draws each blood drop entity as a small untextured cube tinted with its blood type's color.
 * extractRenderState fixes the size at 0.07 and copies red, green and blue from the entity's
 * BloodType. submit emits six faces of four vertices each through the debug quads render type, at
 * a fixed alpha. The helpers only build geometry: addCube passes each face's two opposite corners
 * and its direction to addFace, addFace orders the four corners for that axis, and addVertex
 * writes position, color and normal.
 */
package com.evnero.blood.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evnero.blood.entity.BloodDropEntity;
import com.evnero.blood.entity.BloodType;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class BloodDropRenderer extends EntityRenderer<BloodDropEntity, BloodDropRenderState> {
	public BloodDropRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius = 0.0F;
	}

	@Override
	public BloodDropRenderState createRenderState() {
		return new BloodDropRenderState();
	}

	@Override
	public void extractRenderState(BloodDropEntity entity, BloodDropRenderState renderState, float partialTicks) {
		super.extractRenderState(entity, renderState, partialTicks);
		BloodType bloodType = entity.getBloodType();
		// This is the full edge length, so the cube's corners sit at ±0.035 around the entity
		// origin.
		renderState.size = 0.07F;
		renderState.red = bloodType.getRed();
		renderState.green = bloodType.getGreen();
		renderState.blue = bloodType.getBlue();
	}

	@Override
	public void submit(BloodDropRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraRenderState) {
		poseStack.pushPose();
		float half = renderState.size * 0.5F;
		// No texture is bound, so the vertex color alone gives the drop its look.
		nodeCollector.submitCustomGeometry(poseStack, RenderTypes.debugQuads(), (pose, vertexConsumer) ->
			addCube(pose, vertexConsumer, half, renderState.red, renderState.green, renderState.blue));
		poseStack.popPose();
		super.submit(renderState, poseStack, nodeCollector, cameraRenderState);
	}

	@Override
	protected AABB getBoundingBoxForCulling(BloodDropEntity entity) {
		// The entity box is widened by 0.4 on every side before frustum tests.
		return entity.getBoundingBox().inflate(0.4D);
	}

	private static void addCube(PoseStack.Pose pose, VertexConsumer vertexConsumer, float half, int red, int green, int blue) {
		// Each call gives two opposite corners of one face. The NORTH face lies at z = -half and
		// spans x and y from -half to half.
		addFace(pose, vertexConsumer, -half, -half, -half, half, half, -half, Direction.NORTH, red, green, blue);
		addFace(pose, vertexConsumer, half, -half, half, -half, half, half, Direction.SOUTH, red, green, blue);
		addFace(pose, vertexConsumer, -half, -half, half, -half, half, -half, Direction.WEST, red, green, blue);
		addFace(pose, vertexConsumer, half, -half, -half, half, half, half, Direction.EAST, red, green, blue);
		addFace(pose, vertexConsumer, -half, half, -half, half, half, half, Direction.UP, red, green, blue);
		addFace(pose, vertexConsumer, -half, -half, half, half, -half, -half, Direction.DOWN, red, green, blue);
	}

	private static void addFace(PoseStack.Pose pose, VertexConsumer vertexConsumer, float x1, float y1, float z1,
								float x2, float y2, float z2, Direction normal, int red, int green, int blue) {
		// North and south faces vary x and y at a fixed z, so the corners walk (x1,y1), (x2,y1),
		// (x2,y2), (x1,y2).
		if (normal == Direction.NORTH || normal == Direction.SOUTH) {
			addVertex(pose, vertexConsumer, x1, y1, z1, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y1, z1, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y2, z2, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x1, y2, z2, red, green, blue, normal);
		} else if (normal == Direction.WEST || normal == Direction.EAST) {
			addVertex(pose, vertexConsumer, x1, y1, z1, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x1, y1, z2, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y2, z2, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y2, z1, red, green, blue, normal);
		} else {
			addVertex(pose, vertexConsumer, x1, y1, z1, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y1, z1, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x2, y2, z2, red, green, blue, normal);
			addVertex(pose, vertexConsumer, x1, y2, z2, red, green, blue, normal);
		}
	}

	private static void addVertex(PoseStack.Pose pose, VertexConsumer vertexConsumer, float x, float y, float z,
								  int red, int green, int blue, Direction normal) {
		// Alpha 208 of 255 makes every drop about 82% opaque, whatever its blood type.
		vertexConsumer.addVertex(pose, x, y, z)
			.setColor(red, green, blue, 208)
			.setNormal(normal.getStepX(), normal.getStepY(), normal.getStepZ());
	}
}
