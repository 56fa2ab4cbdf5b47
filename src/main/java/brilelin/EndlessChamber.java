/*
 * Registers the mod's chamber item at initialization and adds it to an item group. onInitialize
 * builds a key from MOD_ID and the path "brilelin", then registerItem applies the factory and
 * registers the result, which is kept in EndlessChamber_ITEM for the group callback.
 */
package brilelin;

import brilelin.item.EndlessChamberItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EndlessChamber implements ModInitializer {
	public static final String MOD_ID = "endless-chamber-t2pgreuo";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static class_1792 EndlessChamber_ITEM;

	@Override
public void onInitialize() {
	LOGGER.info("Initializing Endless Chamber Mod!");

	// Create Identifier & RegistryKey
	class_2960 itemId = new class_2960(MOD_ID, "brilelin");
	class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

	// Register the item
	EndlessChamber_ITEM = registerItem(itemKey,
		settings -> new EndlessChamberItem(settings.method_7889(1)),
		new class_1792.class_1793().method_7889(1)
	);

	// Add to the item group
	ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
		// Runs later, when the group's entries are built, and reads the field assigned above.
		entries.method_45421(EndlessChamber_ITEM);
	});
}

	private static <T extends class_1792> T registerItem(
		class_5321<class_1792> key,
		Function<class_1792.class_1793, T> factory,
		class_1792.class_1793 settings
	) {
		T item = factory.apply(settings);
		// Registers under the key's identifier and returns that same instance, so the static field
		// and the registry refer to one object.
		return class_2378.method_10230(class_7923.field_41178, key.method_29177(), item);
	}
}
