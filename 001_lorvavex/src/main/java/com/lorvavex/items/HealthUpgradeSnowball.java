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
 * HEALTH upgrade for a specific living entity: clicking a snowball on the target sets its
 * MAX_HEALTH to its type's default multiplied by {@link #multiplier}. One copy works on ONE
 * entity (against the {@link #targetType}); each use consumes one outside creative mode.
 *
 * <p>The multiplier is fixed when the item is constructed.
 */
public class HealthUpgradeSnowball extends class_1792 {
    private static final float IMPACT_VOLUME = 1.3F;
    private static final float IMPACT_PITCH = 1.0F;
    private static final double PARTICLE_OUTWARD_OFFSET = 0.5;
    private static final int PARTICLE_COUNT = 16;
    private static final double CLICK_REACH = 5.0;
    private static final double PROJECTILE_SPEED = 1.5;
    private static final int COOLDOWN_TICKS = 20;
    /** Factor applied to the target type's default max health. */
    private final double multiplier;
    /** The only entity type this snowball can affect. */
    private final class_1299<? extends class_1309> targetType;
    private final class_1299<? extends class_1676> projectileType;
    /** Lang key shown in the item tooltip when the player hovers over it in their inventory. */
    private final String tooltipKey;

    public HealthUpgradeSnowball(class_1792.class_1793 settings, double multiplier,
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

        // The match is by identity on the exact entity type, so any other type, including a
        // related one, passes the interaction on untouched.
        if (livingType != this.targetType) {
            return class_1269.field_5811;
        }

        class_1937 world = user.method_73183();

        // CLIENT SIDE: Trigger visual swing and block continuation
        if (world.method_8608()) {
            // No swing while cooling down, matching the server, which does nothing in that case.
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
        class_1324 maxHealth = entity.method_5996(class_5134.field_23716);

        // If either lookup is null, the click is still reported as handled, but no item is used
        // and no cooldown starts.
        if (defaults != null && maxHealth != null) {
            // Multiply the target's MAX_HEALTH from its entity type's own DEFAULT attributes
            // — NOT the entity's current, possibly-already-multiplied value — so stacking
            // multiple of these on the same entity multiplies the original base rather than
            // compounding.
            double base;
            try {
                base = defaults.method_26864(class_5134.field_23716);
            } catch (Throwable t) {
                // Fall back to the container's other lookup if the first one throws
                base = defaults.method_26862(class_5134.field_23716);
            }
            
            // APPLY the new max health
            maxHealth.method_6192(base * this.multiplier);

            // SFX and Particles
            world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), 
                    class_3417.field_23116, class_3419.field_15245, IMPACT_VOLUME, IMPACT_PITCH);

            if (world instanceof class_3218 sw) {
                // The particles are placed where the player's line of sight enters the target's
                // box, traced up to CLICK_REACH (5) blocks.
                class_243 start = user.method_5836(1.0f);
                class_243 direction = user.method_5828(1.0f);
                class_243 reach = start.method_1019(direction.method_1021(CLICK_REACH));
                class_238 box = entity.method_5829();
                
                Optional<class_243> hitPos = box.method_992(start, reach);
                // If the sight line misses the box, the particles go at the entity's mid-height
                // instead.
                class_243 finalPos = hitPos.orElse(new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321()));
                // The particles are pulled 0.5 back toward the player along the unit look vector,
                // so they appear on the near face rather than inside the mob.
                class_243 particlePos = finalPos.method_1019(direction.method_1029().method_1021(-PARTICLE_OUTWARD_OFFSET));

                for (int i = 0; i < PARTICLE_COUNT; i++) {
                    // Horizontal spread falls in [-0.25, 0.25). Vertical is [0, 0.5), so particles
                    // only rise.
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
                // Creative players keep the item. Everyone else uses one per successful upgrade.
                stack.method_7934(1);
            }
        }

        return class_1269.field_21466;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // COOLDOWN CHECK: If the item is still cooling down, do nothing
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        if (!world.method_8608()) {
            // Standard SERVER-SIDE Snowball Throw Logic
            class_243 lookVec = user.method_5828(1.0f);
            // If the projectile cannot be created, the method fails before any cooldown or use, so
            // nothing is lost.
            var projectile = this.projectileType.method_5883(world, class_3730.field_16465);
            if (projectile == null) return class_1269.field_5814;

            projectile.method_7432(user);
            // The spawn point is one look-vector length ahead of the player's eye-height position,
            // so the projectile does not start inside the thrower.
            projectile.method_5814(
                user.method_23317() + lookVec.field_1352,
                user.method_23320() + lookVec.field_1351,
                user.method_23321() + lookVec.field_1350
            );
            // The launch velocity is the unit look vector times 1.5, for example 1.5 straight
            // ahead when looking level.
            projectile.method_18800(lookVec.field_1352 * PROJECTILE_SPEED, lookVec.field_1351 * PROJECTILE_SPEED, lookVec.field_1350 * PROJECTILE_SPEED);
            
            world.method_8649(projectile);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), 
                    class_3417.field_14873, class_3419.field_15248, 1.0f, 0.5f);
            
            // Start the item cooldown
    user.method_7357().method_62835(stack, COOLDOWN_TICKS);

            // The item is only used on the server and outside creative, after a successful spawn.
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }

        // Success is also returned on the client, where nothing is spawned.
        return class_1269.field_5812;
    }

    // --- Animation ---
    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }

    // --- Tooltip ---
    // Shown when hovered in the inventory. Read client-side by MC's item tooltip system.
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 type) {
        super.method_67187(stack, context, display, tooltip, type);
        tooltip.accept(class_2561.method_43471(this.tooltipKey).method_27692(class_124.field_1080));
    }

}
