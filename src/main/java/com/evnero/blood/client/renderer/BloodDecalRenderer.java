/*
 * Draws a blood decal entity as one flat textured quad on a floor, ceiling or wall.
 * extractRenderState copies the entity's rotation, size, offset, texture variant, facing and blood
 * type into the render state, and it computes a fade alpha from the entity's age. submit picks a
 * texture set by blood type and surface, rotates the quad's corners within its own plane, and
 * places them on the plane that the facing selects. The decal casts no shadow, and its culling box
 * is enlarged so the quad is not skipped while it is partly visible.
 */
package com.evnero.blood.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evnero.blood.entity.BloodDecalEntity;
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

public class BloodDecalRenderer extends EntityRenderer<BloodDecalEntity, BloodDecalRenderState> {
	/**
	 * There are six ground textures but seven wall textures, so the same variant index is clamped
	 * per array: variant 6 shows the seventh wall texture but the sixth ground texture.
	 */
	private static final Identifier[] RED_GROUND_TEXTURES = {
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain2.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain3.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain4.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain5.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/red/blood_ground_stain6.png")
	};
	private static final Identifier[] RED_WALL_TEXTURES = {
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain2.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain3.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain4.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain5.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain6.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/red/blood_wall_stain7.png")
	};
	private static final Identifier[] GREEN_GROUND_TEXTURES = {
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain2.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain3.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain4.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain5.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/ground/green/blood_green_ground_stain6.png")
	};
	private static final Identifier[] GREEN_WALL_TEXTURES = {
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain2.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain3.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain4.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain5.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain6.png"),
		Identifier.fromNamespaceAndPath("p1v_blood", "textures/particle/blood_stain/wall/green/blood_green_wall_stain7.png")
	};

	public BloodDecalRenderer(EntityRendererProvider.Context context) {
		super(context);
		// A zero radius keeps the shadow from being drawn under a flat decal.
		this.shadowRadius = 0.0F;
	}

	@Override
	public BloodDecalRenderState createRenderState() {
		return new BloodDecalRenderState();
	}

	@Override
	public void extractRenderState(BloodDecalEntity entity, BloodDecalRenderState renderState, float partialTicks) {
		super.extractRenderState(entity, renderState, partialTicks);
		// Adding the partial tick makes the fade change smoothly between game ticks.
		float lifetime = entity.tickCount + partialTicks;
		// Alpha falls linearly from 1 to 0 over the entity's max lifetime. For example, with max
		// 200 and age 50 plus 0.5, it is 1 - 50.5/200 = 0.7475; after expiry the clamp holds it at
		// 0.
		renderState.alpha = Mth.clamp(1.0F - lifetime / entity.getMaxLifetime(), 0.0F, 1.0F);
		renderState.rotation = entity.getDecalRotation();
		renderState.size = entity.getDecalSize();
		renderState.renderOffset = entity.getRenderOffset();
		renderState.variant = entity.getVariant();
		renderState.facing = entity.getFacing();
		renderState.bloodType = entity.getBloodType();
	}

	@Override
	public void submit(BloodDecalRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraRenderState) {
		poseStack.pushPose();
		// Size is the full edge length, and corners sit at plus or minus half of it: size 0.8 puts
		// them at ±0.4.
		float size = renderState.size * 0.5F;
		// The float alpha becomes a 0–255 byte by truncation: 0.7475 gives 190.
		int alpha = (int)(renderState.alpha * 255.0F);
		Direction facing = renderState.facing == null ? Direction.UP : renderState.facing;
		// Rotation is stored in degrees. Its cosine and sine are computed once here and shared by
		// all four corners.
		float rotation = renderState.rotation * Mth.DEG_TO_RAD;
		float cosRotation = Mth.cos(rotation);
		float sinRotation = Mth.sin(rotation);
		Identifier[] textures = getTextures(renderState.bloodType, facing);
		// The clamp maps a negative variant to 0 and any variant past the end to the last texture,
		// so indexing cannot go out of bounds.
		int variant = Mth.clamp(renderState.variant, 0, textures.length - 1);
		// The corners go around the square in order, and each corner's UV matches the signs of its
		// position, so the whole texture covers the quad once.
		nodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityTranslucent(textures[variant]), (pose, vertexConsumer) -> {
			addDecalVertex(pose, vertexConsumer, facing, -size, -size, cosRotation, sinRotation, 0.0F, 0.0F, alpha, renderState.lightCoords, renderState.renderOffset);
			addDecalVertex(pose, vertexConsumer, facing, -size, size, cosRotation, sinRotation, 0.0F, 1.0F, alpha, renderState.lightCoords, renderState.renderOffset);
			addDecalVertex(pose, vertexConsumer, facing, size, size, cosRotation, sinRotation, 1.0F, 1.0F, alpha, renderState.lightCoords, renderState.renderOffset);
			addDecalVertex(pose, vertexConsumer, facing, size, -size, cosRotation, sinRotation, 1.0F, 0.0F, alpha, renderState.lightCoords, renderState.renderOffset);
		});
		// The pose is restored before super.submit, so the base renderer works from the entity's
		// unmodified pose.
		poseStack.popPose();
		super.submit(renderState, poseStack, nodeCollector, cameraRenderState);
	}

	@Override
	protected AABB getBoundingBoxForCulling(BloodDecalEntity entity) {
		// The quad's extent comes from the decal size rather than the entity box, so the box is
		// widened by one block on each side before frustum tests.
		return entity.getBoundingBox().inflate(1.0D);
	}

	private static Identifier[] getTextures(BloodType bloodType, Direction facing) {
		// UP and DOWN both use ground textures. Any blood type other than GREEN falls back to the
		// red textures.
		boolean ground = facing == Direction.UP || facing == Direction.DOWN;
		return bloodType == BloodType.GREEN
			? (ground ? GREEN_GROUND_TEXTURES : GREEN_WALL_TEXTURES)
			: (ground ? RED_GROUND_TEXTURES : RED_WALL_TEXTURES);
	}

	private static void addDecalVertex(PoseStack.Pose pose, VertexConsumer vertexConsumer, Direction facing, float localX, float localY,
									   float cosRotation, float sinRotation, float u, float v, int alpha, int light, float renderOffset) {
		// This is a standard 2D rotation in the quad's own plane. At 90° (cos 0, sin 1), the
		// corner (0.4, -0.4) becomes (0.4, 0.4).
		float rotatedX = localX * cosRotation - localY * sinRotation;
		float rotatedY = localX * sinRotation + localY * cosRotation;
		float x;
		float y;
		float z;
		// The facing chooses which world axis is the quad's normal. renderOffset moves the quad
		// along that axis, with the sign of the facing's step, so DOWN puts it at y = -offset.
		switch (facing) {
			case DOWN -> {
				x = rotatedX;
				y = -renderOffset;
				z = rotatedY;
			}
			case NORTH -> {
				x = rotatedX;
				y = rotatedY;
				z = -renderOffset;
			}
			case SOUTH -> {
				x = rotatedX;
				y = rotatedY;
				z = renderOffset;
			}
			// For walls facing west or east, the quad spans z and y, so the rotated x coordinate
			// is laid along z.
			case WEST -> {
				x = -renderOffset;
				y = rotatedY;
				z = rotatedX;
			}
			case EAST -> {
				x = renderOffset;
				y = rotatedY;
				z = rotatedX;
			}
			// This branch covers UP, which is also the fallback used when facing was null.
			default -> {
				x = rotatedX;
				y = renderOffset;
				z = rotatedY;
			}
		}

		// A white vertex color leaves the texture's colors unchanged, so only alpha fades. The
		// normal is the facing's unit step.
		vertexConsumer.addVertex(pose, x, y, z)
			.setColor(255, 255, 255, alpha)
			.setUv(u, v)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setLight(light)
			.setNormal(facing.getStepX(), facing.getStepY(), facing.getStepZ());
	}
}
