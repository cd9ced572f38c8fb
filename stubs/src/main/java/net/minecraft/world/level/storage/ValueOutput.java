// Stand-in for Minecraft's save-data writer: a map of named values.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    public void store(String key, Object value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    /** What was written, to be read back. */
    public ValueInput toInput() {
        return new ValueInput(new HashMap<>(values));
    }
}
