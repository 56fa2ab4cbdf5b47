// Stands in for Minecraft's player inventory; an empty slot holds an empty stack.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /**
     * 36 slots here; Minecraft's inventory size also counts four armour slots and the off hand,
     * 41.
     */
    private final class_1799[] slots = new class_1799[36];

    public class_1661() { Arrays.setAll(slots, slot -> new class_1799(null)); }

    public int method_5439() { return slots.length; }

    public class_1799 method_5438(int slot) { return slots[slot]; }

    public void put(int slot, class_1799 stack) { slots[slot] = stack; }
}
