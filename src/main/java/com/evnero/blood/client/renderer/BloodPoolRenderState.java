/*
 * Holds the per-frame fade, rotation, size, surface offset and blood type used to draw a blood
 * pool entity.
 */
package com.evnero.blood.client.renderer;

import com.evnero.blood.entity.BloodType;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class BloodPoolRenderState extends EntityRenderState {
	public float alpha;
	public float rotation;
	public float size;
	public float renderOffset;
	public BloodType bloodType;
}
