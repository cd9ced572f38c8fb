// Stand-in for Fabric API's key mapping registration; Minecraft.pressKey reaches these mappings.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        // No duplicate check, unlike Fabric API, which rejects a second mapping with the same
        // name.
        MAPPINGS.add(mapping);
        return mapping;
    }
}
