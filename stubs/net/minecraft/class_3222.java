// Stands in for Minecraft's server player; its per-tick method is empty here.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, double x, double y, double z) { super(world, x, y, z); }

    public class_3218 method_51469() { return (class_3218) world; }

    /**
     * Yaw and pitch are ignored here; Minecraft's teleport also sets the player's facing.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z;
    }

    public void method_5773() {
    }
}
