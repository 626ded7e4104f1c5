// Stand-in for Minecraft's EntitySpawnRequest: the reason and flag given with EntityType.create; the stand-in reads neither.
package net.minecraft.world.entity;

public record EntitySpawnRequest(EntitySpawnReason reason, boolean flag) {
}
