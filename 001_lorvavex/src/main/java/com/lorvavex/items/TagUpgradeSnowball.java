/*
 * Adds a fixed command tag to one entity of a single configured type when the item is used on it,
 * and otherwise throws a projectile built by a supplied factory. Both paths check the item
 * cooldown first. On the server, each success starts a 20-tick cooldown and takes one item outside
 * creative mode. On the client, the entity path only swings the hand.
 */
package com.lorvavex.items;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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

/**
 * One-shot upgrade: adds a command tag to a single entity of the target type.
 * The command tag is a constructor parameter.
 */
public class TagUpgradeSnowball extends class_1792 {
    private static final float IMPACT_VOLUME = 1.3F;
    private static final float IMPACT_PITCH = 1.0F;
    private static final double PARTICLE_OUTWARD_OFFSET = 0.5;
    private static final int PARTICLE_COUNT = 16;
    private static final double CLICK_REACH = 5.0;
    private static final double PROJECTILE_SPEED = 1.5;
    private static final int COOLDOWN_TICKS = 20;
    /**
     * Compared by reference with the clicked entity's type, so only that exact type matches.
     */
    private final class_1299<? extends class_1309> targetType;
    /**
     * Called once per throw with the world; a null result ends the throw before any cooldown or
     * consumption.
     */
    private final Function<class_1937, class_1676> projectileFactory;
    /** The command tag that gets added to the target entity server-side. */
    private final String commandTag;
    /** Lang key shown in the item tooltip when the player hovers over it in their inventory. */
    private final String tooltipKey;

    public TagUpgradeSnowball(class_1792.class_1793 settings,
                              class_1299<? extends class_1309> targetType,
                              Function<class_1937, class_1676> projectileFactory,
                              String commandTag,
                              String tooltipKey) {
        super(settings);
        this.targetType = targetType;
        this.projectileFactory = projectileFactory;
        this.commandTag = commandTag;
        this.tooltipKey = tooltipKey;
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // A mismatch exits before any cooldown check, swing or consumption, so the item stays
        // usable on other entities.
        if (entity.method_5864() != this.targetType) {
            return class_1269.field_5811;
        }

        class_1937 world = user.method_73183();

        // The client only swings the hand, and not while cooling down, so no swing plays for a use
        // the server would reject.
        if (world.method_8608()) {
            if (!user.method_7357().method_7904(stack)) {
                user.method_23667(hand, true);
            }
            return class_1269.field_21466;
        }

        // The server repeats the cooldown check, since the client check only governs the swing.
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_21466;
        }

        // Tag the mob server-side — same effect as running /tag <name> add <tag> from the command line.
        entity.method_5780(this.commandTag);

        world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                class_3417.field_23116, class_3419.field_15245, IMPACT_VOLUME, IMPACT_PITCH);

        if (world instanceof class_3218 sw) {
            class_243 start = user.method_5836(1.0f);
            class_243 direction = user.method_5828(1.0f);
            // Traces a 5-block ray from the eye along the look direction and clips it against the
            // target's box. A miss falls back to the entity's position at half its height. The
            // point then moves 0.5 back toward the player, e.g. a hit at (10, 65, 0) looking along
            // +x puts particles at (9.5, 65, 0).
            class_243 reach = start.method_1019(direction.method_1021(CLICK_REACH));
            class_238 box = entity.method_5829();

            Optional<class_243> hitPos = box.method_992(start, reach);
            class_243 finalPos = hitPos.orElse(new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321()));
            class_243 particlePos = finalPos.method_1019(direction.method_1029().method_1021(-PARTICLE_OUTWARD_OFFSET));

            // Each of the 16 particles gets x and z velocity in [-0.25, 0.25) and y velocity in
            // [0, 0.5), so the burst spreads sideways and rises.
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                double vx = (sw.field_9229.method_43058() - 0.5) * PARTICLE_OUTWARD_OFFSET;
                double vy = sw.field_9229.method_43058() * PARTICLE_OUTWARD_OFFSET;
                double vz = (sw.field_9229.method_43058() - 0.5) * PARTICLE_OUTWARD_OFFSET;
                sw.method_65096(class_2398.field_28013,
                        particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, vx, vy, vz, 0.0);
            }
        }

        // Runs only after a successful tag, and blocks both use paths for 20 ticks.
        user.method_7357().method_62835(stack, COOLDOWN_TICKS);

        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }

        return class_1269.field_21466;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        // Only the server spawns the projectile; the client goes straight to the success result.
        if (!world.method_8608()) {
            class_243 lookVec = user.method_5828(1.0f);
            var projectile = this.projectileFactory.apply(world);
            if (projectile == null) return class_1269.field_5814;

            projectile.method_7432(user);
            // Placed one block out along the look vector from the player's eye height, then
            // launched at 1.5 times the look vector, e.g. looking along +z gives velocity (0, 0,
            // 1.5).
            projectile.method_5814(
                    user.method_23317() + lookVec.field_1352,
                    user.method_23320() + lookVec.field_1351,
                    user.method_23321() + lookVec.field_1350
            );
            projectile.method_18800(lookVec.field_1352 * PROJECTILE_SPEED,
                    lookVec.field_1351 * PROJECTILE_SPEED,
                    lookVec.field_1350 * PROJECTILE_SPEED);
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

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 type) {
        super.method_67187(stack, context, display, tooltip, type);
        // Appends the translated tooltipKey line, styled with a formatting constant, after the
        // lines the superclass adds.
        tooltip.accept(class_2561.method_43471(this.tooltipKey).method_27692(class_124.field_1080));
    }

}
