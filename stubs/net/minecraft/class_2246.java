// Stands in for Minecraft's block list.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(), field_10499 = new class_2248(), field_10171 = new class_2248();
}
