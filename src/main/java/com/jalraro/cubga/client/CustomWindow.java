/*
 * Sets the LWJGL window title and, on any OS but OSX, the window icons from two bundled PNGs.
 * readImage turns each PNG into the byte buffer Display.setIcon takes, one four-byte value per
 * pixel.
 */
package com.jalraro.cubga.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.util.Util;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.Display;

@SideOnly(Side.CLIENT)
public class CustomWindow {

    public static void init() {
        Display.setTitle("Battlefields - v1.2.2");
        if (Util.func_110647_a() != Util.EnumOS.OSX) {
            try {
                // An IOException from either image is only printed, so the window keeps whatever
                // icon it had before.
                Display.setIcon(new ByteBuffer[]{readImage(CustomWindow.class.getResourceAsStream("/assets/cubga/textures/icon/16x16.png")), readImage(CustomWindow.class.getResourceAsStream("/assets/cubga/textures/icon/32x32.png"))});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static ByteBuffer readImage(InputStream input) throws IOException {
        BufferedImage image;
        // The stream is closed by try-with-resources even if ImageIO.read throws.
        try (InputStream in = input) {
            image = ImageIO.read(in);
        }
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        ByteBuffer bytebuffer = ByteBuffer.allocate(4 * pixels.length);

        for (int pixel : pixels) {
            // Reorders ARGB to RGBA: shifting left moves RGB up a byte, and the masked shift
            // brings alpha to the low byte. The mask is needed because >> copies the sign bit.
            // Example: 0xFF112233 becomes 0x112233FF.
            bytebuffer.putInt(pixel << 8 | pixel >> 24 & 255);
        }

        // flip sets position to 0 and limit to the bytes written, so the reader sees all 4 × pixel
        // count bytes.
        bytebuffer.flip();
        return bytebuffer;
    }
}
