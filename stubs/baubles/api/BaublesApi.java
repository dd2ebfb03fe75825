/* Stand-in for the Baubles mod, which cannot be had here: each player has a baubles inventory of 4 slots. */
package baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;

public class BaublesApi {

    private static final Map<EntityPlayer, IInventory> inventories = new WeakHashMap<>();

    public static IInventory getBaubles(EntityPlayer player) {
        return inventories.computeIfAbsent(player, p -> new InventoryBasic(4));
    }
}
