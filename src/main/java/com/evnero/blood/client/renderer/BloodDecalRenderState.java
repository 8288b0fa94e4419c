/*
 * Holds the values BloodDecalRenderer copies from a decal entity each frame and reads back when
 * drawing.
 */
package com.evnero.blood.client.renderer;

import com.evnero.blood.entity.BloodType;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.Direction;

public class BloodDecalRenderState extends EntityRenderState {
	public float alpha;
	public float rotation;
	public float size;
	public float renderOffset;
	public int variant;
	/**
	 * May be null; the renderer then treats the decal as facing UP.
	 */
	public Direction facing;
	public BloodType bloodType;
}
