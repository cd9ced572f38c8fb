// Stand-in for a Minecraft living entity: health, body rotation, age, and the attributes of its type.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health = 20.0F;
    private boolean baby;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes().forEach(attribute -> attributes.put(attribute, new AttributeInstance(attribute)));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    /**
     * Stores any value as given; Minecraft clamps health to between zero and the maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public float getAgeScale() {
        return baby ? 0.5F : 1.0F;
    }

    /** Attribute base values are saved under their description ids. */
    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        // Writes flat entries under description ids; Minecraft saves an attributes list keyed by
        // attribute id.
        attributes.forEach((attribute, instance) -> output.putDouble(attribute.value().getDescriptionId(), instance.getBaseValue()));
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        attributes.forEach((attribute, instance) ->
            instance.setBaseValue(input.getDoubleOr(attribute.value().getDescriptionId(), instance.getBaseValue())));
    }
}
