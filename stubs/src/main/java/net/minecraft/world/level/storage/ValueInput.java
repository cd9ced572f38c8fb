// Stand-in for Minecraft's save-data reader over the map a ValueOutput wrote.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, Object> values;

    ValueInput(Map<String, Object> values) {
        this.values = values;
    }

    public <T> Optional<T> read(String key, Class<T> type) {
        return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
    }

    public double getDoubleOr(String key, double fallback) {
        return read(key, Double.class).orElse(fallback);
    }
}
