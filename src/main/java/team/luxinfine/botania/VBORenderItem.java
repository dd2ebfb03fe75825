/*
 * Builds, caches and draws vertex buffers that give a flat texture rectangle thickness. Each
 * buffer holds a front and a back face plus thin side strips for each of segX columns and segY
 * rows, each strip colored from its column or row of the texture. renderItem finds or builds the
 * buffer for its seven arguments, stamps it with the tick counter and draws it. EventHandler
 * advances that counter and periodically deletes buffers left undrawn. Both paths share one plain
 * HashMap and issue GL calls.
 */
package team.luxinfine.botania;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.gameevent.TickEvent.Phase;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL15;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;

public class VBORenderItem {

    private static final Map<Key, VBORenderItem> renderers = new HashMap<>();

    static {
        // Because registration happens in the static block, eviction starts only once this class
        // is first loaded.
        FMLCommonHandler.instance().bus().register(EventHandler.INSTANCE);
    }

    private int vboId;
    private int vertexCount;
    private long lastAccessAt;

    private VBORenderItem(float u1, float v1, float u2, float v2, int segX, int segY, float depth) {
        fillVBO(u1, v1, u2, v2, segX, segY, depth);
    }

    public static void renderItem(float u1, float v1, float u2, float v2, int segX, int segY, float depth) {
        Key k = new Key(u1, v1, u2, v2, segX, segY, depth);
        // A miss builds and uploads the buffer here, during rendering, and later calls with equal
        // arguments reuse it.
        VBORenderItem render = renderers.computeIfAbsent(k, kk -> new VBORenderItem(kk.u1, kk.v1, kk.u2, kk.v2, kk.segX, kk.segY, kk.depth));
        render.lastAccessAt = EventHandler.counter;
        render.renderVBO();
    }

    void renderVBO() {
        GL15.glBindBuffer(GL_ARRAY_BUFFER, vboId);
        glEnableClientState(GL_VERTEX_ARRAY);
        // Each vertex is 8 floats, so the stride is 32 bytes: position at offset 0, normal at 12
        // and texture coordinate at 24, the order addQuad writes.
        glVertexPointer(3, GL_FLOAT, 32, 0L);
        glEnableClientState(GL_NORMAL_ARRAY);
        glNormalPointer(GL_FLOAT, 32, 12L);
        glEnableClientState(GL_TEXTURE_COORD_ARRAY);
        glTexCoordPointer(2, GL_FLOAT, 32, 24L);
        glDrawArrays(GL_QUADS, 0, vertexCount);
        glDisableClientState(GL_TEXTURE_COORD_ARRAY);
        glDisableClientState(GL_NORMAL_ARRAY);
        glDisableClientState(GL_VERTEX_ARRAY);
        GL15.glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    private void fillVBO(float u1, float v1, float u2, float v2, int segX, int segY, float depth) {
        // Two faces, plus left and right strips per column and top and bottom strips per row. With
        // segX = segY = 16 that gives 66 quads, 264 vertices and 2112 floats.
        int quadCount = 2 + segX * 2 + segY * 2;
        vertexCount = quadCount * 4;
        FloatBuffer buffer = BufferUtils.createFloatBuffer(vertexCount * 8);

        // Each addQuad call writes one vertex, and four in a row make one GL_QUADS face. The front
        // face lies at z 0, facing +z, and the back face at −depth, wound in reverse.
        addQuad(buffer, 0, 0, 0, 0, 0, 1, u1, v2);
        addQuad(buffer, 1, 0, 0, 0, 0, 1, u2, v2);
        addQuad(buffer, 1, 1, 0, 0, 0, 1, u2, v1);
        addQuad(buffer, 0, 1, 0, 0, 0, 1, u1, v1);
        addQuad(buffer, 0, 1, -depth, 0, 0, -1, u1, v1);
        addQuad(buffer, 1, 1, -depth, 0, 0, -1, u2, v1);
        addQuad(buffer, 1, 0, -depth, 0, 0, -1, u2, v2);
        addQuad(buffer, 0, 0, -depth, 0, 0, -1, u1, v2);
        // Half of one column's u span, negative when u2 > u1, so subtracting it moves u to the
        // middle of the column. With u 0 to 1 and segX 16, halfColumnU is -1/32 and column 0
        // samples u 0.03125. With zero segments the loops never run, so an infinite or NaN value
        // here goes unused.
        float halfColumnU = 0.5f * (u1 - u2) / segX;
        // Works the same way for rows, stepping v from v2 toward v1. With v 0 to 1 and segY 16,
        // halfRowV is 1/32 and row 0 samples v 0.96875.
        float halfRowV = 0.5f * (v2 - v1) / segY;

        for(int i = 0; i < segX; i++) {
            float x0 = (float) i / segX;
            float u = u1 + (u2 - u1) * x0 - halfColumnU;
            // Left-facing strip at the column's left edge. All four vertices share one u, so the
            // strip shows a single texture column stretched across the depth.
            addQuad(buffer, x0, 0, -depth, -1, 0, 0, u, v2);
            addQuad(buffer, x0, 0, 0, -1, 0, 0, u, v2);
            addQuad(buffer, x0, 1, 0, -1, 0, 0, u, v1);
            addQuad(buffer, x0, 1, -depth, -1, 0, 0, u, v1);
        }

        for(int i = 0; i < segX; i++) {
            float x0 = (float) i / segX;
            float x1 = (float) (i+1) / segX;
            float u = u1 + (u2 - u1) * x0 - halfColumnU;
            // Right-facing strip at the column's right edge x1, sampling the same u.
            addQuad(buffer, x1, 1, -depth, 1, 0, 0, u, v1);
            addQuad(buffer, x1, 1, 0, 1, 0, 0, u, v1);
            addQuad(buffer, x1, 0, 0, 1, 0, 0, u, v2);
            addQuad(buffer, x1, 0, -depth, 1, 0, 0, u, v2);
        }

        for(int i = 0; i < segY; i++) {
            float y0 = (float) i / segY;
            float y1 = (float) (i+1) / segY;
            float v = v2 + (v1 - v2) * y0 - halfRowV;
            // Upward strip along each row's top edge, spanning u1 to u2 at a fixed v, and below, a
            // downward one at the bottom edge.
            addQuad(buffer, 0, y1, 0, 0, 1, 0, u1, v);
            addQuad(buffer, 1, y1, 0, 0, 1, 0, u2, v);
            addQuad(buffer, 1, y1, -depth, 0, 1, 0, u2, v);
            addQuad(buffer, 0, y1, -depth, 0, 1, 0, u1, v);
        }

        for(int i = 0; i < segY; i++) {
            float y0 = (float) i / segY;
            float v = v2 + (v1 - v2) * y0 - halfRowV;
            addQuad(buffer, 1, y0, 0, 0, -1, 0, u2, v);
            addQuad(buffer, 0, y0, 0, 0, -1, 0, u1, v);
            addQuad(buffer, 0, y0, -depth, 0, -1, 0, u1, v);
            addQuad(buffer, 1, y0, -depth, 0, -1, 0, u2, v);
        }

        buffer.flip();
        // After flip, remaining equals the floats written. Divided by 8, it must match the count
        // sized above, and a mismatch throws before any GL buffer is created.
        if(vertexCount != buffer.remaining() / 8) {
            throw new IllegalStateException("Vertex count mismatch " + vertexCount + " | " + (buffer.remaining() / 8));
        }
        vboId = glGenBuffers();
        GL15.glBindBuffer(GL_ARRAY_BUFFER, vboId);
        GL15.glBufferData(GL_ARRAY_BUFFER, buffer, GL_STATIC_DRAW);
        GL15.glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    private static void addQuad(FloatBuffer buf, float x, float y, float z, float nx, float ny, float nz, float u, float v) {
        buf.put(x).put(y).put(z).put(nx).put(ny).put(nz).put(u).put(v);
    }

    public enum EventHandler {
        INSTANCE;

        static long counter;

        @SubscribeEvent
        public void onTick(TickEvent.ClientTickEvent event) {
            if(event.phase == Phase.END) {
                counter++;
                // Every 200 ticks, buffers last drawn more than 12000 ticks ago are deleted. One
                // drawn at tick 1000 survives the sweep at 13000 and is removed at 13200.
                if(counter % 200L == 0) {
                    renderers.values().removeIf(r -> {
                        if(r.lastAccessAt + 12000L < counter) {
                            glDeleteBuffers(r.vboId);
                            r.vboId = 0;
                            return true;
                        }
                        return false;
                    });
                }
            }
        }
    }

    static final class Key {

        final float u1, v1, u2, v2;
        final int segX, segY;
        final float depth;
        /**
         * The hash is computed once, since every field it reads is final.
         */
        final transient int h;

        private Key(float u1, float v1, float u2, float v2, int segX, int segY, float depth) {
            this.u1 = u1;
            this.v1 = v1;
            this.u2 = u2;
            this.v2 = v2;
            this.segX = segX;
            this.segY = segY;
            this.depth = depth;
            this.h = hash0();
        }

        private int hash0() {
            int hash = 1;
            // floatToIntBits agrees with Float.compare in equals: both keep 0.0 and −0.0 apart and
            // treat NaN as equal to itself, so equal keys hash the same.
            hash = 31 * hash + Float.floatToIntBits(u1);
            hash = 31 * hash + Float.floatToIntBits(v1);
            hash = 31 * hash + Float.floatToIntBits(u2);
            hash = 31 * hash + Float.floatToIntBits(v2);
            hash = 31 * hash + segX;
            hash = 31 * hash + segY;
            hash = 31 * hash + Float.floatToIntBits(depth);
            return hash;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            Key key = (Key) o;
            return Float.compare(u1, key.u1) == 0
                    && Float.compare(v1, key.v1) == 0
                    && Float.compare(u2, key.u2) == 0
                    && Float.compare(v2, key.v2) == 0
                    && segX == key.segX
                    && segY == key.segY
                    && Float.compare(depth, key.depth) == 0;
        }

        @Override
        public int hashCode() {
            return h;
        }
    }
}
