// Stand-in for Minecraft's ServerPlayer: a joined player; effects on it are printed, as only the game would show them.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {

    public ServerPlayer(Level level) {
        super(level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        System.out.println("effect " + effect.effect().value().id() + " added to the player for "
                + effect.duration() + " ticks, amplifier " + effect.amplifier());
        // Always true here; the game may refuse an effect.
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        System.out.println("effect " + effect.value().id() + " removed from the player");
        return true;
    }
}
