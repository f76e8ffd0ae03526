// Stand-in of the game's DefaultVertexFormats (Minecraft 1.12.2).
package net.minecraft.client.renderer.vertex;

/**
 * Names only, with no vertex elements.
 */
public class DefaultVertexFormats {
    public static final VertexFormat field_181705_e = new VertexFormat("POSITION");
    public static final VertexFormat field_181707_g = new VertexFormat("POSITION_TEX");
    public static final VertexFormat field_181711_k = new VertexFormat("POSITION_TEX_LMAP_COLOR");
}
