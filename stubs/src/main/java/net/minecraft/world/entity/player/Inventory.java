// Stand-in for a player's inventory; the chest menus here show only the container's slots.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
