/* Stand-in for the game (Minecraft 1.7.10): an inventory with a fixed number of slots, each empty until set. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

    private final ItemStack[] stacks;

    public InventoryBasic(int size) {
        this.stacks = new ItemStack[size];
    }

    public ItemStack func_70301_a(int slot) {
        return stacks[slot];
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }
}
