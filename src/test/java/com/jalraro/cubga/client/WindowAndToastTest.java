/*
 * Checks that the mod retitles the LWJGL window and gives it 16x16 and 32x32 icons, read back from
 * the X server with xprop. It also checks that toasts are moved left of the minimap, clipped at
 * its left edge, and skipped without focus.
 */
package com.jalraro.cubga.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import standin.Drawn;
import standin.InGame;

/** The game window's title and icons, and where the game's toasts are drawn. */
public class WindowAndToastTest extends InGame {
    @Test
    public void theWindowHasTheModsTitleAndBothIcons() throws Exception {
        assertEquals("Battlefields - v1.2.2", Display.getTitle());
        // What the X server holds for the window, found by its title, once a tick has run.
        ticks(1);
        // Needs xprop on the PATH. With redirectErrorStream, an error message lands in the output,
        // so the contains check fails and shows that text.
        Process xprop = new ProcessBuilder("xprop", "-name", "Battlefields - v1.2.2", "_NET_WM_ICON").redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = xprop.getInputStream()) {
            IOUtils.copy(in, out);
        }
        String icons = out.toString("UTF-8");
        assertTrue(icons, icons.contains("Icon (16 x 16)") && icons.contains("Icon (32 x 32)"));
    }

    @Test
    public void toastsAreShiftedAndClippedBesideTheMinimapAndOnlyDrawnWithFocus() {
        mc.func_193033_an().func_192988_a((gui, delta) -> Drawn.add("toast", null, null));
        Drawn toast = one(frame(0), d -> d.what.equals("toast"));
        // Toasts are shifted from x 427 - 160 = 267 by another 80, to 187. The scissor keeps them
        // below window x (427 - 85) * 2 = 684, left of the minimap box.
        assertArrayEquals(new float[]{427 - 160 - 80, 10}, new float[]{toast.matrix[12], toast.matrix[13]}, 1e-3f);
        assertArrayEquals(new int[]{0, 0, (427 - 85) * 2, 480}, toast.scissor);

        mc.field_71415_G = false;
        assertTrue(all(frame(0), d -> d.what.equals("toast")).isEmpty());
    }
}
