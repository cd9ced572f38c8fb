// Stand-in for Minecraft's server level: holds the items dropped into it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ItemStack> droppedItems = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }
}
