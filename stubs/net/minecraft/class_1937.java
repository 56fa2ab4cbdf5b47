// Stands in for Minecraft's world: it keeps the block states set in it and prints the sounds played.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final class_2784 border;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_1937(boolean client, class_2784 border) { field_9236 = client; this.border = border; }

    public boolean method_8608() { return field_9236; }

    public class_2784 method_8621() { return border; }

    public boolean method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); return true; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * Only prints the sound's name, position and pitch; the excluded player, category and volume
     * are ignored, and nothing is played as Minecraft would.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f, %.1f, %.1f, pitch %.1f%n", sound.name(), x, y, z, pitch);
    }
}
