package com.lorvavex.items;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;

/**
 * SPEED upgrade for a specific living entity: clicking a snowball on the target sets its
 * MOVEMENT_SPEED to its type's default multiplied by {@link #multiplier}. One copy works on ONE
 * entity (against the {@link #targetType}); each use consumes one outside creative mode.
 *
 * <p>The multiplier is fixed when the item is constructed.
 */
public class SpeedUpgradeSnowball extends class_1792 {
    private static final float IMPACT_VOLUME = 1.3F;
    private static final float IMPACT_PITCH = 1.0F;
    private static final double PARTICLE_OUTWARD_OFFSET = 0.5;
    private static final int PARTICLE_COUNT = 16;
    private static final double CLICK_REACH = 5.0;
    private static final double PROJECTILE_SPEED = 1.5;
    private static final int COOLDOWN_TICKS = 20;
    /** Factor applied to the target type's default movement speed. */
    private final double multiplier;
    /** The only entity type this snowball can affect. */
    private final class_1299<? extends class_1309> targetType;
    private final class_1299<? extends class_1676> projectileType;
    /** Lang key shown in the item tooltip when the player hovers over it in their inventory. */
    private final String tooltipKey;

    public SpeedUpgradeSnowball(class_1792.class_1793 settings, double multiplier,
                                class_1299<? extends class_1309> targetType,
                                class_1299<? extends class_1676> projectileType,
                                String tooltipKey) {
        super(settings);
        this.multiplier = multiplier;
        this.targetType = targetType;
        this.projectileType = projectileType;
        this.tooltipKey = tooltipKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        class_1299<? extends class_1309> livingType = (class_1299<? extends class_1309>) entity.method_5864();

        // GATE: Only apply to the specific target entity
        if (livingType != this.targetType) {
            return class_1269.field_5811;
        }

        class_1937 world = user.method_73183();

        // CLIENT SIDE: Trigger visual swing and block continuation
        if (world.method_8608()) {
            if (!user.method_7357().method_7904(stack)) {
                user.method_23667(hand, true);
            }
            return class_1269.field_21466;
        }

        // SERVER SIDE: Logic and cooldown must block continuation entirely
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_21466;
        }

        class_5132 defaults = class_5135.method_26873(livingType);
        class_1324 movementAttr = entity.method_5996(class_5134.field_23720);

        // When either the defaults or the attribute is missing, the result is still success, but
        // nothing changes, no cooldown starts and no item is used.
        if (defaults != null && movementAttr != null) {
            // Multiply the target's MOVEMENT_SPEED from its entity type's own DEFAULT attributes
            // — NOT the entity's current, possibly-already-multiplied value — so stacking
            // multiple of these on the same entity multiplies the original base rather than
            // compounding.
            double base;
            try {
                base = defaults.method_26864(class_5134.field_23720);
            } catch (Throwable t) {
                // Fall back to the container's other lookup if the first one throws
                base = defaults.method_26862(class_5134.field_23720);
            }
            
            // APPLY the new movement speed
            movementAttr.method_6192(base * this.multiplier);

            // SFX and Particles
            world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), 
                    class_3417.field_23116, class_3419.field_15245, IMPACT_VOLUME, IMPACT_PITCH);

            if (world instanceof class_3218 sw) {
                // The impact particles are positioned along the player's line of sight, up to 5
                // blocks, where it meets the target's box.
                class_243 start = user.method_5836(1.0f);
                class_243 direction = user.method_5828(1.0f);
                class_243 reach = start.method_1019(direction.method_1021(CLICK_REACH));
                class_238 box = entity.method_5829();
                
                Optional<class_243> hitPos = box.method_992(start, reach);
                // A miss falls back to the entity's centre at mid-height.
                class_243 finalPos = hitPos.orElse(new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321()));
                // The particles are shifted 0.5 toward the player, onto the visible side of the
                // target.
                class_243 particlePos = finalPos.method_1019(direction.method_1029().method_1021(-PARTICLE_OUTWARD_OFFSET));

                for (int i = 0; i < PARTICLE_COUNT; i++) {
                    // The spread is x and z in [-0.25, 0.25) and y in [0, 0.5).
                    double vx = (sw.field_9229.method_43058() - 0.5) * PARTICLE_OUTWARD_OFFSET;
                    double vy = sw.field_9229.method_43058() * PARTICLE_OUTWARD_OFFSET;
                    double vz = (sw.field_9229.method_43058() - 0.5) * PARTICLE_OUTWARD_OFFSET;
                    
                    sw.method_65096(
                        class_2398.field_28013, 
                        particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 
                        1, vx, vy, vz, 0.0
                    );
                }
            }

            // Start the item cooldown
            user.method_7357().method_62835(stack, COOLDOWN_TICKS);

            if (!user.method_31549().field_7477) {
                // No item is used in creative mode.
                stack.method_7934(1);
            }
        }

        return class_1269.field_21466;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // While cooling down, the throw fails and nothing is spawned or used.
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        if (!world.method_8608()) {
            class_243 lookVec = user.method_5828(1.0f);
            var projectile = this.projectileType.method_5883(world, class_3730.field_16465);
            // A null projectile aborts before the cooldown or item use.
            if (projectile == null) return class_1269.field_5814;

            projectile.method_7432(user);
            // The projectile spawns one unit along the look direction from eye height to clear the
            // thrower.
            projectile.method_5814(
                user.method_23317() + lookVec.field_1352,
                user.method_23320() + lookVec.field_1351,
                user.method_23321() + lookVec.field_1350
            );
            // Its velocity is the look vector scaled by 1.5.
            projectile.method_18800(lookVec.field_1352 * PROJECTILE_SPEED, lookVec.field_1351 * PROJECTILE_SPEED, lookVec.field_1350 * PROJECTILE_SPEED);
            
            world.method_8649(projectile);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), 
                    class_3417.field_14873, class_3419.field_15248, 1.0f, 0.5f);
            
    user.method_7357().method_62835(stack, COOLDOWN_TICKS);

            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }

        return class_1269.field_5812;
    }

    // --- Animation ---
    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }

    // --- Tooltip ---
    // Shown when hovered in the inventory.
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 type) {
        super.method_67187(stack, context, display, tooltip, type);
        tooltip.accept(class_2561.method_43471(this.tooltipKey).method_27692(class_124.field_1080));
    }

}
