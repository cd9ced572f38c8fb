// Stand-in for a Minecraft level: knows its side and records the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Only records it, ignoring except and pos; Minecraft plays it for nearby players.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
