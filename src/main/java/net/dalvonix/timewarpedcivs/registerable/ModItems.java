/*
 * Registers the rare-rarity warped fragment item under the mod's namespace when the class is first
 * initialized; initialize exists only to trigger that.
 */
package net.dalvonix.timewarpedcivs.registerable;

import net.dalvonix.timewarpedcivs.Constants;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ModItems {

    public static final Item WARPED_FRAGMENT = register(
            "warped_fragment",
            new Item.Properties().rarity(Rarity.RARE)
    );

    private static Item register(String name, Item.Properties properties) {
        // The same key is set on the properties and used for registration, so the item's id and
        // its registry entry match.
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Constants.MOD_ID, name));
        return Registry.register(BuiltInRegistries.ITEM, itemKey, new Item(properties.setId(itemKey)));
    }

    public static void initialize() {
    }
}
