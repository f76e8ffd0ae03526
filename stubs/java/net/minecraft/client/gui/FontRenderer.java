// Stand-in of the game's FontRenderer (Minecraft 1.12.2): strings are kept in standin.Drawn with their
// position; every glyph counts 6 pixels wide.
package net.minecraft.client.gui;

import standin.Drawn;

public class FontRenderer {
    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        Drawn.add("text", text, null, x, y, color);
        return x + func_78256_a(text);
    }

    /** drawStringWithShadow */
    public int func_175063_a(String text, float x, float y, int color) {
        return func_78276_b(text, (int) x, (int) y, color);
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
