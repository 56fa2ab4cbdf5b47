// Stands in for Fabric API's item-group events: one event per group key, fired by the host when it fills that group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, ModifyEntriesEvent> EVENTS = new HashMap<>();

    public static ModifyEntriesEvent modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, k -> new ModifyEntriesEvent());
    }

    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }

    public static final class ModifyEntriesEvent {
        private final List<ModifyEntries> listeners = new ArrayList<>();

        public void register(ModifyEntries listener) { listeners.add(listener); }

        public ModifyEntries invoker() { return entries -> listeners.forEach(listener -> listener.modifyEntries(entries)); }
    }
}
