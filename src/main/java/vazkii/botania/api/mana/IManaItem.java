package vazkii.botania.api.mana;

import net.minecraft.item.ItemStack;

/**
 * An item whose stacks store mana.
 */
public interface IManaItem {

    int getMana(ItemStack stack);

    /**
     * Adds mana to the stack; a negative amount takes it away.
     */
    void addMana(ItemStack stack, int mana);
}
