/* Stand-in for the game (Minecraft 1.7.10): an inventory of item stacks. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    ItemStack func_70301_a(int slot);

    void func_70299_a(int slot, ItemStack stack);
}
