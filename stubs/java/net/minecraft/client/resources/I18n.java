// Stand-in of the game's I18n (Minecraft 1.12.2): formats from the en_us lang file of each domain on
// the class path; a key no file holds stays as it is.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IllegalFormatException;
import java.util.Properties;

public class I18n {
    private static final Properties TRANSLATIONS = new Properties();

    static {
        load("minecraft");
    }

    public static void load(String domain) {
        try (InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang")) {
            if (in != null) {
                TRANSLATIONS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** format */
    public static String func_135052_a(String key, Object... args) {
        String pattern = TRANSLATIONS.getProperty(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
