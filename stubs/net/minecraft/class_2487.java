// Stands in for Minecraft's NBT compound; a missing key reads as false or 0.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Stores a Boolean, so the number getters read this key as 0; Minecraft stores a byte that
     * reads as 1 or 0.
     */
    public void method_10556(String key, boolean value) { values.put(key, value); }

    public boolean method_10577(String key) { return Boolean.TRUE.equals(values.get(key)); }

    public void method_10549(String key, double value) { values.put(key, value); }

    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public void method_10569(String key, int value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public boolean method_10545(String key) { return values.containsKey(key); }
}
