// Stand-in of the game's VertexFormat (Minecraft 1.12.2): a name only.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }
}
