// Stands in for Minecraft's world border.
package net.minecraft;

public record class_2784(double centerX, double centerZ, double size) {
    public double method_11964() { return centerX; }

    public double method_11980() { return centerZ; }

    public double method_11965() { return size; }
}
