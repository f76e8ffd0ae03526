// Stand-in of FML's FMLClientHandler (Forge 1.12.2): Optifine counts as there when its shader class
// is on the class path.
package net.minecraftforge.fml.client;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public boolean hasOptifine() {
        try {
            Class.forName("net.optifine.shaders.Shaders");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
