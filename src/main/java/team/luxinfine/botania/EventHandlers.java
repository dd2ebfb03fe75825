package team.luxinfine.botania;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import vazkii.botania.api.mana.spark.ISparkEntity;

public final class EventHandlers {

    /**
     * Weak keys let spark entities be collected without explicit removal, and ModUtils.getSparks
     * also drops entries whose func_70089_S check fails. In single player the client and the
     * integrated server both post joins, on their own threads, so the set is synchronized.
     */
    static final Set<Entity> sparks = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    @SubscribeEvent
    public void onSpawn(EntityJoinWorldEvent event) {
        if(event.entity instanceof ISparkEntity) {
            sparks.add(event.entity);
        }
    }
}
