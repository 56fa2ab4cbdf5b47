/*
 * Declares a client-only initializer for the mod whose initialization hook runs no code.
 */
package brilelin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EndlessChamberClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
