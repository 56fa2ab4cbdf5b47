/*
 * Confines players to their chamber cube through a check injected at the start of each method_5773
 * call on class_3222. If the player's chamber item flags them as inside and their UUID has a
 * cached chamber position, leaving the cube's extent moves them to its centre with a message.
 */
package brilelin.mixin;

import brilelin.item.EndlessChamberItem;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerMovementMixin {
    
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void endless_chamber$checkPocketDimensionBounds(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        
        if (EndlessChamberItem.isPlayerInPocketDimension(player)) {
            // Reads only the in-memory static map, which is filled when a chamber is created or
            // its position is looked up on entry; with no entry for this player, nothing is
            // enforced.
            class_2338 chamberPos = EndlessChamberItem.getPlayerChamberPosition(player.method_5667());
            if (chamberPos != null) {
                class_243 playerPos = player.method_19538();
                
                // Define pocket dimension bounds
                double minX = chamberPos.method_10263();
                // Inclusive comparisons below make the allowed range origin to origin+50 on each
                // axis, so with a chamber at Y 200 any Y from 200 to 250 counts as inside.
                double maxX = chamberPos.method_10263() + 50;
                double minY = chamberPos.method_10264();
                double maxY = chamberPos.method_10264() + 50;
                double minZ = chamberPos.method_10260();
                double maxZ = chamberPos.method_10260() + 50;
                
                // Check if player is outside the pocket dimension bounds
                boolean outsideBounds = playerPos.field_1352 < minX || playerPos.field_1352 > maxX ||
                                      playerPos.field_1351 < minY || playerPos.field_1351 > maxY ||
                                      playerPos.field_1350 < minZ || playerPos.field_1350 > maxZ;
                
                if (outsideBounds) {
                    // Teleport player back to center of pocket dimension
                    double centerX = chamberPos.method_10263() + 25;
                    double centerY = chamberPos.method_10264() + 25;
                    double centerZ = chamberPos.method_10260() + 25;
                    
                    player.method_14251(player.method_51469(), centerX, centerY, centerZ, 0.0f, 0.0f);
                    player.method_7353(class_2561.method_43470("You cannot leave your Pocket Dimension!"), true);
                }
            }
        }
    }
}
