/*
 * Fabric entry point that logs the startup line and then registers, in this fixed order, the mod's
 * items, blocks, block entities and commands.
 */
package net.dalvonix.timewarpedcivs;

import net.dalvonix.timewarpedcivs.registerable.ModBlockEntities;
import net.dalvonix.timewarpedcivs.registerable.ModBlocks;
import net.dalvonix.timewarpedcivs.registerable.ModCommands;
import net.dalvonix.timewarpedcivs.registerable.ModItems;
import net.fabricmc.api.ModInitializer;

public class Initializer implements ModInitializer {

    @Override
    public void onInitialize() {
        CommonClass.init();

        ModItems.initialize();
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModCommands.initialize();
    }
}
