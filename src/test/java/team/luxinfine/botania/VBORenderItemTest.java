/*
 * Checks VBORenderItem's buffer cache through its private renderers map and vboId field, read by
 * reflection: one buffer per parameter set, drawn pixels read back, and deletion driven by END
 * client ticks.
 */
package team.luxinfine.botania;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.gameevent.TickEvent.Phase;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class VBORenderItemTest {

    @BeforeClass
    public static void start() {
        TestGame.start();
    }

    @Test
    public void drawsTheSpriteFromOneBufferPerParameterSet() throws ReflectiveOperationException {
        glMatrixMode(GL_MODELVIEW);
        glLoadIdentity();
        glClear(GL_COLOR_BUFFER_BIT);
        ModUtils.bindColor(0x3366CC);
        Map<VBORenderItem.Key, VBORenderItem> renderers = TestGame.renderers();
        // The map is static and shared with other tests, so growth is counted from here.
        int before = renderers.size();
        VBORenderItem.renderItem(0, 0, 1, 1, 16, 16, 0.0625F);
        VBORenderItem.renderItem(0, 0, 1, 1, 16, 16, 0.0625F);
        assertEquals(before + 1, renderers.size());
        // Different segment counts need a buffer of their own.
        VBORenderItem.renderItem(0, 0, 1, 1, 8, 8, 0.0625F);
        assertEquals(before + 2, renderers.size());

        // The sprite covers x and y from 0 to 1: the upper right quarter of the window.
        assertEquals(0x3366CC, TestGame.pixel(48, 48));
        // The lower left quarter stays cleared to black.
        assertEquals(0, TestGame.pixel(16, 16));

        glBindBuffer(GL_ARRAY_BUFFER, TestGame.vboId(find(16)));
        assertEquals(264 * 32, glGetBufferParameteri(GL_ARRAY_BUFFER, GL_BUFFER_SIZE));
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    @Test
    public void buffersUnusedForMoreThan12000TicksAreDeletedAtTheNextCheck() throws ReflectiveOperationException {
        // Checks run when the count of END ticks reaches a multiple of 200.
        TestGame.ticks((200 - VBORenderItem.EventHandler.counter % 200) % 200);
        VBORenderItem.renderItem(0, 0, 0.5F, 0.5F, 4, 4, 0.1F);
        VBORenderItem unused = find(4);
        int unusedId = TestGame.vboId(unused);
        TestGame.ticks(6000);
        VBORenderItem.renderItem(0, 0, 0.5F, 0.5F, 5, 5, 0.1F);
        // START ticks are not counted.
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(Phase.START));
        TestGame.ticks(6000);
        // At 12000 ticks the check keeps it, since the limit is not yet exceeded; no check runs in
        // the next 199 ticks.
        assertSame(unused, find(4));
        TestGame.ticks(199);
        assertSame(unused, find(4));
        // At tick 12200 the check deletes the renderer and its GL buffer; the 5-segment one, used
        // 6200 ticks ago, stays.
        TestGame.ticks(1);
        assertNull(find(4));
        assertFalse(glIsBuffer(unusedId));
        assertNotNull(find(5));
    }

    /**
     * Returns the first renderer whose key has this segX, or null.
     */
    private static VBORenderItem find(int segX) throws ReflectiveOperationException {
        for (Map.Entry<VBORenderItem.Key, VBORenderItem> entry : TestGame.renderers().entrySet()) {
            if (entry.getKey().segX == segX) return entry.getValue();
        }
        return null;
    }
}
