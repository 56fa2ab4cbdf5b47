package brilelin.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Item that toggles its holder between the world and a 50-block barrier cube, keeping state in the
 * stack's NBT and in per-player maps.
 */
public class EndlessChamberItem extends class_1792 {
    private static final String CHAMBER_KEY = "PocketDimension";
    private static final String RETURN_KEY = "ReturnLocation";
    private static final String HAS_CHAMBER_KEY = "HasChamber";
    private static final String CHAMBER_X_KEY = "ChamberX";
    private static final String CHAMBER_Y_KEY = "ChamberY";
    private static final String CHAMBER_Z_KEY = "ChamberZ";
    private static final String RETURN_X_KEY = "ReturnX";
    private static final String RETURN_Y_KEY = "ReturnY";
    private static final String RETURN_Z_KEY = "ReturnZ";
    private static final String IN_CHAMBER_KEY = "InChamber";
    
    // Static maps to store chamber positions and return locations per player
    private static final Map<UUID, class_2338> PLAYER_CHAMBERS = new HashMap<>();
    private static final Map<UUID, class_243> PLAYER_RETURN_LOCATIONS = new HashMap<>();
    
    public EndlessChamberItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    /**
     * Always true, so the item always renders with the glint.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Make it shiny
    }
    
    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Only the server side teleports; the client just returns the same result without changing
     * state.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        if (world.field_9236) {
            return class_1271.method_29237(stack, world.method_8608());
        }
        
        // Handle teleportation
        class_3222 serverPlayer = (class_3222) user;
        
        // Check if player is currently in pocket dimension
        if (isPlayerInChamber(stack)) {
            returnToWorld(serverPlayer, stack);
        } else {
            enterChamber(serverPlayer, stack);
        }
        
        return class_1271.method_29237(stack, world.method_8608());
    }
    
    /**
     * A stack with no NBT counts as outside the chamber.
     */
    private boolean isPlayerInChamber(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577(IN_CHAMBER_KEY);
    }
    
    /**
     * The return point is written before the chamber exists so the first use can still come back.
     */
    private void enterChamber(class_3222 player, class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        
        // Save current location for return
        class_243 currentPos = player.method_19538();
        nbt.method_10549(RETURN_X_KEY, currentPos.field_1352);
        nbt.method_10549(RETURN_Y_KEY, currentPos.field_1351);
        nbt.method_10549(RETURN_Z_KEY, currentPos.field_1350);
        
        // Store in player map as well
        PLAYER_RETURN_LOCATIONS.put(player.method_5667(), currentPos);
        
        // Create or get pocket dimension
        if (!nbt.method_10577(HAS_CHAMBER_KEY)) {
            createPocketDimension(player, stack, nbt);
        }
        
        // Teleport to pocket dimension
        class_2338 chamberPos = getChamberPosition(player.method_5667(), nbt);
        // Null only if neither the map nor the NBT holds a chamber position.
        if (chamberPos != null) {
            // Spawn player at the center of the hollow cube
            player.method_14251(player.method_51469(),
                chamberPos.method_10263() + 25,
                chamberPos.method_10264() + 25,
                chamberPos.method_10260() + 25,
                0.0f, 0.0f);
            
            // Set only after a successful teleport, so a failed lookup leaves the stack marked as
            // outside.
            nbt.method_10556(IN_CHAMBER_KEY, true);
            player.method_7353(class_2561.method_43470("Welcome to your Pocket Dimension!"), false);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14879, 
                class_3419.field_15248, 1.0f, 1.0f);
        }
    }
    
    /**
     * Prefers the in-memory return point, then the NBT copy, then a fixed default.
     */
    private void returnToWorld(class_3222 player, class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        
        // Get return location
        class_243 returnPos = PLAYER_RETURN_LOCATIONS.get(player.method_5667());
        if (returnPos == null) {
            // Fallback to stored location
            double returnX = nbt.method_10574(RETURN_X_KEY);
            double returnY = nbt.method_10574(RETURN_Y_KEY);
            double returnZ = nbt.method_10574(RETURN_Z_KEY);
            
            // Missing NBT keys read as 0, so an all-zero position is treated as never saved; a
            // real return point at exactly 0,0,0 also falls through to the default.
            if (returnX == 0 && returnY == 0 && returnZ == 0) {
                // Default spawn if no return location
                returnPos = new class_243(0, 100, 0);
            } else {
                returnPos = new class_243(returnX, returnY, returnZ);
            }
        }
        
        // Teleport back
        player.method_14251(player.method_51469(), returnPos.field_1352, returnPos.field_1351, returnPos.field_1350, 0.0f, 0.0f);
        nbt.method_10556(IN_CHAMBER_KEY, false);
        
        player.method_7353(class_2561.method_43470("Returned to the world!"), false);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_14879, 
            class_3419.field_15248, 1.0f, 0.8f);
    }
    
    /**
     * The chamber is placed 100 blocks in from the border's positive edge; with center 0 and size
     * 1000 that gives x = z = 400.
     */
    private void createPocketDimension(class_3222 player, class_1799 stack, class_2487 nbt) {
        class_3218 world = player.method_51469();
        class_2784 border = world.method_8621();
        
        // Calculate position inside world border
        double borderCenter = border.method_11964();
        double borderSize = border.method_11965();
        
        // Place chamber near the positive X/Z edge of the world border
        // Y: Fixed safe height
        int chamberX = (int) (borderCenter + (borderSize / 2) - 100); // 50 buffer + 50 for cube size
        int chamberY = 200; // Well above potential terrain
        int chamberZ = (int) (border.method_11980() + (borderSize / 2) - 100);
        // Step inward past chambers already built, so a new one never rebuilds another's cube
        while (world.method_8320(new class_2338(chamberX, chamberY, chamberZ)).method_27852(class_2246.field_10499)) {
            chamberX -= 100;
        }
        
        class_2338 chamberPos = new class_2338(chamberX, chamberY, chamberZ);
        
        // Store chamber position
        nbt.method_10556(HAS_CHAMBER_KEY, true);
        // HAS_CHAMBER_KEY is set before the cube is built, so later entries skip regeneration.
        nbt.method_10569(CHAMBER_X_KEY, chamberX);
        nbt.method_10569(CHAMBER_Y_KEY, chamberY);
        nbt.method_10569(CHAMBER_Z_KEY, chamberZ);
        
        // Also store in player map
        PLAYER_CHAMBERS.put(player.method_5667(), chamberPos);
        
        // Generate hollow 50x50x50 cube with barrier walls
        generateHollowCube(world, chamberPos);
        
        player.method_7353(class_2561.method_43470("Your Pocket Dimension has been created!"), false);
    }
    
    /**
     * Overwrites every block in the 50x50x50 region starting at start, so anything already there
     * is replaced.
     */
    private void generateHollowCube(class_3218 world, class_2338 start) {
        // Generate hollow cube with barrier walls
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 50; y++) {
                for (int z = 0; z < 50; z++) {
                    class_2338 pos = start.method_10069(x, y, z);
                    // Indices 0 and 49 form the shell; the 48-block interior is filled with air.
                    boolean isEdge = x == 0 || x == 49 || y == 0 || y == 49 || z == 0 || z == 49;
                    
                    if (isEdge) {
                        // Use barrier blocks to prevent escape
                        world.method_8501(pos, class_2246.field_10499.method_9564());
                    } else {
                        // Keep interior air for player movement
                        world.method_8501(pos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
        
        // Add some light sources for visibility
        class_2338 lightPos1 = start.method_10069(25, 45, 25); // Ceiling center
        // Light blocks are placed after the fill loop so the air pass does not erase them.
        class_2338 lightPos2 = start.method_10069(15, 35, 15); // Mid height
        class_2338 lightPos3 = start.method_10069(35, 35, 35); // Another mid height
        
        world.method_8501(lightPos1, class_2246.field_10171.method_9564());
        world.method_8501(lightPos2, class_2246.field_10171.method_9564());
        world.method_8501(lightPos3, class_2246.field_10171.method_9564());
    }
    
    /**
     * Reads the map first and caches the NBT value on a miss, so later calls skip the NBT read.
     */
    private class_2338 getChamberPosition(UUID playerId, class_2487 nbt) {
        // Check if we have cached position
        class_2338 cached = PLAYER_CHAMBERS.get(playerId);
        if (cached != null) {
            return cached;
        }
        
        // Load from NBT
        if (nbt.method_10545(CHAMBER_X_KEY)) {
            // Only the X key is checked; if Y or Z are missing they read as 0.
            int x = nbt.method_10550(CHAMBER_X_KEY);
            int y = nbt.method_10550(CHAMBER_Y_KEY);
            int z = nbt.method_10550(CHAMBER_Z_KEY);
            class_2338 pos = new class_2338(x, y, z);
            PLAYER_CHAMBERS.put(playerId, pos);
            return pos;
        }
        
        return null;
    }
    
    // Static method to check if a player is currently in their pocket dimension
    public static boolean isPlayerInPocketDimension(class_1657 player) {
        // Check both main hand and offhand
        class_1799 mainHand = player.method_5998(class_1268.field_5808);
        class_1799 offHand = player.method_5998(class_1268.field_5810);
        
        // The first chamber item found decides the result, even if another carried item is marked
        // as inside.
        if (mainHand.method_7909() instanceof EndlessChamberItem) {
            class_2487 nbt = mainHand.method_7969();
            if (nbt != null) {
                return nbt.method_10577(IN_CHAMBER_KEY);
            }
        }
        
        if (offHand.method_7909() instanceof EndlessChamberItem) {
            class_2487 nbt = offHand.method_7969();
            if (nbt != null) {
                return nbt.method_10577(IN_CHAMBER_KEY);
            }
        }
        
        // Check inventory for Endless Chamber items
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof EndlessChamberItem) {
                class_2487 nbt = stack.method_7969();
                if (nbt != null) {
                    return nbt.method_10577(IN_CHAMBER_KEY);
                }
            }
        }
        
        return false;
    }
    
    // Method to get pocket dimension position for a player
    public static class_2338 getPlayerChamberPosition(UUID playerId) {
        return PLAYER_CHAMBERS.get(playerId);
    }
}
