// Stand-in for Minecraft's Item: a kind of thing a player can hold.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
    }

    /** Rarity and the description prefix are shown by the game's client only; the id is kept. */
    public static class Properties {
        ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties rarity(Rarity rarity) { return this; }
        public Properties useBlockDescriptionPrefix() { return this; }
    }
}
