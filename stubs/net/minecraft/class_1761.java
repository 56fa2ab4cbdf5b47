// Stands in for Minecraft's item group and the entries it is filled with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    public static class class_7704 {
        private final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) { items.add(item); }

        public List<class_1792> items() { return items; }
    }
}
