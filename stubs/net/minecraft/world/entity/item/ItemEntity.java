// Stand-in for Minecraft's ItemEntity: an item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    protected void addAdditionalSaveData(TagValueOutput output) {
        // Only the item's id is written here; Minecraft writes the whole stack, with its count and
        // components, as a nested tag.
        output.putString("Item", String.valueOf(BuiltInRegistries.ITEM.getKey(item.getItem())));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        Item saved = BuiltInRegistries.ITEM.getValue(Identifier.parse(input.getStringOr("Item", "")));
        item = saved == null ? null : new ItemStack(saved);
    }
}
