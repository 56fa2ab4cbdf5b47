// Stands in for the game's server: it starts the mod through the stand-in loader and plays one round with the item.
package net.minecraft.server;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2784;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        Launcher.runEntrypoints("main");
        class_1761.class_7704 functional = new class_1761.class_7704();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(functional);
        class_1792 item = class_7923.field_41178.get(new class_2960("endless-chamber-t2pgreuo", "brilelin"));
        System.out.println("Functional group lists the chamber item: " + functional.items().contains(item));

        class_3218 world = new class_3218(new class_2784(0, 0, 1000));
        class_3222 player = new class_3222(world, 10, 64, 10);
        player.hold(class_1268.field_5808, item.method_7854());
        print("Start", player);
        use(item, player, "Used the item");
        player.method_14251(world, 500, 225, 425, 0, 0);
        print("Moved out of the cube", player);
        // The stub player's tick body is empty, so any effect here comes from classes the premain
        // agent transforms.
        player.method_5773();
        print("Ticked", player);
        use(item, player, "Used the item");
        use(item, player, "Used the item again");
    }

    private static void use(class_1792 item, class_3222 player, String step) {
        item.method_7836(player.method_37908(), player, class_1268.field_5808);
        print(step, player);
    }

    private static void print(String step, class_3222 player) {
        System.out.printf("%s: player at %.0f, %.0f, %.0f%n", step, player.method_23317(), player.method_23318(), player.method_23321());
    }
}
