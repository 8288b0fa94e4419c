/*
 * Holds the per-frame size and RGB color that BloodDropRenderer fills and then draws.
 */
package com.evnero.blood.client.renderer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class BloodDropRenderState extends EntityRenderState {
	public float size;
	public int red;
	public int green;
	public int blue;
}
