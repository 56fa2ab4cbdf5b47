// Stands in for Minecraft's player: it prints the messages it is sent.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    private final UUID uuid = UUID.randomUUID();
    private final class_1661 inventory = new class_1661();
    private class_1799 mainHand = new class_1799(null), offHand = new class_1799(null);
    protected class_1937 world;
    protected double x, y, z;

    public class_1657(class_1937 world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public void hold(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    /**
     * Only prints the text with a tag, whereas Minecraft sends it to the player's chat or action
     * bar.
     */
    public void method_7353(class_2561 message, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.text()); }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_1937 method_37908() { return world; }

    public class_1661 method_31548() { return inventory; }
}
