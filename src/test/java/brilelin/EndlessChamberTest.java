/*
 * Runs the mod's entrypoints once, reads the chamber item back from the item registry, and then
 * uses the item through server and client players. Each test checks player coordinates, world
 * blocks and the stack's NBT afterwards. The item, the entrypoint lists and the registration done
 * by the main entrypoint are static and shared by all tests. Within a test, later steps depend on
 * the NBT and blocks left by earlier uses, so the order of use calls matters.
 */
package brilelin;

import static org.junit.jupiter.api.Assertions.*;

import brilelin.item.EndlessChamberItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EndlessChamberTest {
    static List<Object> main, client;
    static class_1792 item;
    /**
     * An instance field, and JUnit by default builds a new test instance per method, so each test
     * starts with an empty world and blocks from one test's chambers never reach another.
     */
    final class_3218 world = new class_3218(new class_2784(0, 0, 1000));

    @BeforeAll
    static void start() throws Exception {
        // Registration happens inside the main entrypoint, so the registry lookup below only finds
        // the item after this call.
        main = Launcher.runEntrypoints("main");
        client = Launcher.runEntrypoints("client");
        item = class_7923.field_41178.get(new class_2960(EndlessChamber.MOD_ID, "brilelin"));
    }

    /**
     * Each player starts at 10,64,10, which is the return point the tests expect after leaving a
     * chamber.
     */
    class_3222 holding(class_1799 stack) {
        class_3222 player = new class_3222(world, 10, 64, 10);
        player.hold(class_1268.field_5808, stack);
        return player;
    }

    /**
     * Calls the item's use directly with the player's own world, so server or client behaviour
     * follows from which world the player was built with; the result is ignored.
     */
    static void use(class_1657 player) { item.method_7836(player.method_37908(), player, class_1268.field_5808); }

    static void assertAt(class_1657 player, double x, double y, double z) {
        // Comparing two lists checks all three coordinates exactly in one assertion, and a failure
        // shows them together.
        assertEquals(List.of(x, y, z), List.of(player.method_23317(), player.method_23318(), player.method_23321()));
    }

    @Test
    void startRegistersTheItemAndListsItInTheFunctionalGroup() {
        assertInstanceOf(EndlessChamber.class, main.get(0));
        assertInstanceOf(EndlessChamberClient.class, client.get(0));
        assertSame(EndlessChamber.EndlessChamber_ITEM, item);
        // The item must not stack, and its check on its own fresh stack must give true where the
        // stub item's default gives false.
        assertEquals(1, item.maxCount());
        assertTrue(item.method_7886(item.method_7854()));
        class_1761.class_7704 entries = new class_1761.class_7704();
        // Firing the functional group's event passes the entries to every listener registered
        // during start; the item must be the only entry added.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(entries);
        assertEquals(List.of(item), entries.items());
    }

    @Test
    void firstServerUseBuildsTheChamberAndEntersItButAClientUseChangesNothing() {
        class_1799 stack = item.method_7854();
        class_3222 player = holding(stack);
        use(player);
        // The entry point is the chamber's centre: the cube starts at 400,200,400, and 400 + 25 =
        // 425, 200 + 25 = 225.
        assertAt(player, 425, 225, 425);
        class_2338 start = new class_2338(400, 200, 400);
        List<class_2338> lights = List.of(start.method_10069(25, 45, 25), start.method_10069(15, 35, 15), start.method_10069(35, 35, 35));
        // x % 49 == 0 holds only at 0 and 49, so each face of the 50-block cube is one block
        // thick, and every other position is air unless it is one of the three lights.
        for (int x = 0; x < 50; x++) for (int y = 0; y < 50; y++) for (int z = 0; z < 50; z++) {
            class_2338 pos = start.method_10069(x, y, z);
            class_2248 block = lights.contains(pos) ? class_2246.field_10171
                : x % 49 == 0 || y % 49 == 0 || z % 49 == 0 ? class_2246.field_10499 : class_2246.field_10124;
            assertSame(block.method_9564(), world.method_8320(pos));
        }
        class_2487 nbt = stack.method_7969();
        assertTrue(nbt.method_10577("InChamber"));
        // The return point is the player's position before entering.
        assertEquals(List.of(10.0, 64.0, 10.0), List.of(nbt.method_10574("ReturnX"), nbt.method_10574("ReturnY"), nbt.method_10574("ReturnZ")));

        class_1799 clientStack = item.method_7854();
        // A world built with true is a client world, where use must leave the stack without NBT
        // and the player unmoved.
        class_1657 clientPlayer = new class_1657(new class_1937(true, new class_2784(0, 0, 1000)), 10, 64, 10);
        clientPlayer.hold(class_1268.field_5808, clientStack);
        use(clientPlayer);
        assertNull(clientStack.method_7969());
        assertAt(clientPlayer, 10, 64, 10);
    }

    @Test
    void nextUseReturnsToTheEntryPointAndEnteringAgainKeepsTheChamber() {
        class_1799 stack = item.method_7854();
        class_3222 player = holding(stack);
        use(player);
        // A block set inside the shell must survive leaving and re-entering, which shows the
        // chamber is not rebuilt on a second entry.
        class_2338 inside = new class_2338(401, 201, 401);
        world.method_8501(inside, class_2246.field_10171.method_9564());
        use(player);
        assertAt(player, 10, 64, 10);
        use(player);
        assertAt(player, 425, 225, 425);
        assertSame(class_2246.field_10171.method_9564(), world.method_8320(inside));
        class_3222 neighbour = holding(item.method_7854());
        use(neighbour);
        // A second fresh stack gets its own chamber centred 100 blocks lower on x (425 - 100 =
        // 325), and building it leaves the first chamber's inner block in place.
        assertAt(neighbour, 325, 225, 425);
        assertSame(class_2246.field_10171.method_9564(), world.method_8320(inside));

        // The same stack in another player's hand still sends its holder to the saved return
        // point, so the stack's NBT decides, not who entered.
        class_3222 stranger = holding(stack);
        stranger.method_14251(world, 425, 225, 425, 0, 0);
        use(stranger);
        assertAt(stranger, 10, 64, 10);

        class_1799 unsaved = item.method_7854();
        // Marked inside but with no return coordinates saved, the stack sends the player to
        // 0,100,0.
        unsaved.method_7948().method_10556("InChamber", true);
        class_3222 lost = holding(unsaved);
        use(lost);
        assertAt(lost, 0, 100, 0);
    }

    @Test
    void tickPullsAPlayerMarkedInsideBackOnlyFromOutsideTheCube() {
        class_3222 player = holding(item.method_7854());
        use(player);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stub player prints messages to standard output, so it is captured here; the finally
        // block restores it even if the tick throws.
        System.setOut(new PrintStream(printed));
        try {
            // y 251 is past the cube's top, so the tick pulls the marked player back to the centre
            // and sends one action-bar message.
            player.method_14251(world, 425, 251, 425, 0, 0);
            player.method_5773();
        } finally {
            System.setOut(out);
        }
        assertAt(player, 425, 225, 425);
        assertEquals("[action bar] You cannot leave your Pocket Dimension!", printed.toString().trim());
        // At x 450 and y 250, exactly 50 past the cube's minimum, the player still counts as
        // inside and is not moved.
        player.method_14251(world, 450, 250, 400, 0, 0);
        player.method_5773();
        assertAt(player, 450, 250, 400);
        // Leaving clears the inside flag, so the next tick does not pull the player back from the
        // return point.
        use(player);
        player.method_5773();
        assertAt(player, 10, 64, 10);
    }

    @Test
    void firstChamberItemFoundInHandsThenInventoryDecidesWhetherThePlayerIsInside() {
        class_1799 inside = item.method_7854(), outside = item.method_7854();
        inside.method_7948().method_10556("InChamber", true);
        outside.method_7948().method_10556("InChamber", false);
        class_3222 player = holding(outside);
        // The main hand's stack, flagged outside, is checked before the off hand's, so the answer
        // is false.
        player.hold(class_1268.field_5810, inside);
        assertFalse(EndlessChamberItem.isPlayerInPocketDimension(player));
        // A fresh main-hand stack with no NBT does not decide, so the off hand's inside flag is
        // used.
        player.hold(class_1268.field_5808, item.method_7854());
        assertTrue(EndlessChamberItem.isPlayerInPocketDimension(player));
        player.hold(class_1268.field_5810, new class_1799(null));
        // With neither hand deciding, inventory slots are searched in order, so slot 3's outside
        // flag wins over slot 7's inside flag.
        player.method_31548().put(3, outside);
        player.method_31548().put(7, inside);
        assertFalse(EndlessChamberItem.isPlayerInPocketDimension(player));
    }
}
