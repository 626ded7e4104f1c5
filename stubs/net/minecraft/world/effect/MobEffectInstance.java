// Stand-in for Minecraft's MobEffectInstance: an effect with its length and strength.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier,
                                boolean ambient, boolean visible, boolean showIcon) {
}
