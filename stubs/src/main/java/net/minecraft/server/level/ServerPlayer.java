// Stand-in for Minecraft's server player: keeps its open menu, its title and the overlay messages sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final List<Component> overlayMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public Component containerTitle;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Any open menu is replaced without being closed and nothing is sent, where Minecraft closes
     * the previous menu first.
     */
    public void openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        containerTitle = provider.getDisplayName();
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }
}
