// Stands in for Minecraft's EntityRenderState: what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int lightCoords;
}
