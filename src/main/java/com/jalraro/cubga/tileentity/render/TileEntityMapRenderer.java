/*
 * Draws the mini-map height data as a textured 3D relief on a tile entity. The first render builds
 * the whole mesh once into an OpenGL display list, keeps its id in a field, and replays it for
 * every later render by this renderer. Each render then places the mesh, which spans a unit
 * square, using the tile entity's offset, rotation and scale, and binds the map base texture
 * before replaying the list. getHeight gives each vertex its height from the shared height map.
 */
package com.jalraro.cubga.tileentity.render;

import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.tileentity.TileEntityMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

public class TileEntityMapRenderer extends TileEntitySpecialRenderer<TileEntityMap> {
    /**
     * -1 means no list has been built yet; once built, the list is kept, so later height-map
     * changes do not show.
     */
    private int callListId = -1;

    @Override
    public void func_192841_a(TileEntityMap te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        if (callListId == -1) {
            callListId = generateMap();
        }

        GlStateManager.func_179094_E();

        // Lifts the mesh 0.005 above the render origin.
        GlStateManager.func_179137_b(x, y + 0.005, z);
        GlStateManager.func_179137_b(te.getXOffset(), te.getYOffset(), te.getZOffset());
        GlStateManager.func_179114_b((float) te.getRotation(), 0, 1, 0);
        GlStateManager.func_179139_a(te.getScale(), te.getScale(), te.getScale());
        // Applied last, so it acts first on the vertices: it moves the 0..1 mesh to centre on the
        // point that rotation and scaling use.
        GlStateManager.func_179137_b(-0.5, 0, -0.5);

        GlStateManager.func_179140_f();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(MiniMapEvents.MAP_BASE_TEXTURE);
        GL11.glCallList(callListId);
        GlStateManager.func_179145_e();

        GlStateManager.func_179121_F();
    }

    private int generateMap() {
        int callListId = GL11.glGenLists(1);
        GL11.glNewList(callListId, GL11.GL_COMPILE);

        // Chunk bounds the base texture covers; width is 1024+240=1264 and height 1008+224=1232,
        // and a texture coordinate is (position - start) / that span.
        int startChunkX = -240;
        int startChunkZ = -224;

        int endChunkX = 1024;
        int endChunkZ = 1008;

        int mapWidth = endChunkX - startChunkX;
        int mapHeight = endChunkZ - startChunkZ;

        double xScale = 1.0 / mapWidth;
        double zScale = 1.0 / mapHeight;

        GlStateManager.func_179131_c(1, 1, 1, 1);

        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(MiniMapEvents.MAP_BASE_TEXTURE);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        // A 12-cell border (padding / 2) on each side of the height map is dropped, and the rest
        // is squeezed into the unit square, each cell being 1/size wide.
        int padding = 24;
        int size = MiniMapEvents.HEIGHT_MAP.length - padding;
        double scale = 1.0D / size;

        // Each row is one quad strip: for each of size+1 columns it adds a vertex on row mapZ and
        // one on row mapZ+1, giving size quads.
        for (int mapZ = 0; mapZ < size; mapZ++) {
            buffer.func_181668_a(GL11.GL_QUAD_STRIP, DefaultVertexFormats.field_181709_i);

            for (int mapX = 0; mapX <= size; mapX++) {
                double chunkX = mapX * scale;
                double chunkZ = mapZ * scale;

                // Each height-map cell spans 8 texture units; for mapX=0 this is (12*8 + 240 -
                // 128) / 1264 = 208 / 1264, about 0.165.
                double chunkU = (((mapX + padding / 2) * 8) - startChunkX - 128) * xScale;
                double chunkV = (((mapZ + padding / 2) * 8) - startChunkZ - 128) * zScale;

                // Heights are scaled by the cell size and then divided by 8, so the relief is
                // flatter than the horizontal grid.
                buffer.func_181662_b(chunkX, (getHeight(mapX + padding / 2, mapZ + padding / 2) * scale) / 8d, chunkZ)
                        .func_187315_a(chunkU, chunkV)
                        .func_181666_a(1, 1, 1, 1)
                        .func_181675_d();

                // The paired vertex is one row further in z, and its V moves forward by 8 units,
                // which is one cell.
                buffer.func_181662_b(chunkX, (getHeight(mapX + padding / 2, mapZ + padding / 2 + 1) * scale) / 8d, chunkZ + scale)
                        .func_187315_a(chunkU, chunkV + zScale * 8)
                        .func_181666_a(1, 1, 1, 1)
                        .func_181675_d();
            }

            // Ends the strip; while the list is being compiled, this draw is recorded into it.
            tessellator.func_78381_a();
        }

        GL11.glEndList();

        return callListId;
    }

    private static int getHeight(int x, int z) {
        // Outside the grid the height is 0, the same as a cell holding 64; the row width comes
        // from row 0.
        if (x < 0 || x >= MiniMapEvents.HEIGHT_MAP[0].length || z < 0 || z >= MiniMapEvents.HEIGHT_MAP.length) return 0;

        return MiniMapEvents.HEIGHT_MAP[z][x] - 64;
    }

    @Override
    public boolean func_188185_a(TileEntityMap te) {
        return true;
    }
}
