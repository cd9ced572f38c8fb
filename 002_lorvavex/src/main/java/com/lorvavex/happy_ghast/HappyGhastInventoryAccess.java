/*
 * Implemented by entities that own a backpack inventory; the opener casts to it.
 */
package com.lorvavex.happy_ghast;

public interface HappyGhastInventoryAccess {
    HappyGhastBackpackInventory happy_ghast$getInventory();
}
