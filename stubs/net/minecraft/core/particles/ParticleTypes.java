// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleTypes {
    public static final ParticleOptions REVERSE_PORTAL = new ParticleOptions(Identifier.withDefaultNamespace("reverse_portal"));
}
