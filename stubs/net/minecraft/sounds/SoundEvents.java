// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final Holder<SoundEvent> AMBIENT_BASALT_DELTAS_MOOD =
            new Holder<>(new SoundEvent(Identifier.withDefaultNamespace("ambient.basalt_deltas.mood")));
}
