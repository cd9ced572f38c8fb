// Stand-in for Minecraft's happy ghast; its own interaction handling passes.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class HappyGhast extends LivingEntity {
    public HappyGhast(EntityType<HappyGhast> type, Level level) {
        super(type, level);
    }

    /**
     * Always passes here, unlike Minecraft's happy ghast, which handles its own interactions.
     */
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
    }
}
