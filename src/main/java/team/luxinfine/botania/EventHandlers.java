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
     * also drops entries whose func_70089_S check fails.
     */
    static final Set<Entity> sparks = Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public void onSpawn(EntityJoinWorldEvent event) {
        if(event.entity instanceof ISparkEntity) {
            sparks.add(event.entity);
        }
    }
}
