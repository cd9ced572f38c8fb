// Stand-in for Minecraft's entity type: lists the attributes its entities get.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<HappyGhast> HAPPY_GHAST = new EntityType<>();
    public static final EntityType<Player> PLAYER = new EntityType<>();

    /**
     * Stored on the type here; Minecraft keeps attribute suppliers apart.
     */
    private final Set<Holder<Attribute>> attributes = new LinkedHashSet<>();

    public Set<Holder<Attribute>> attributes() {
        return attributes;
    }
}
