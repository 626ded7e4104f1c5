// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = new Holder<>(new MobEffect(Identifier.withDefaultNamespace("blindness")));
}
