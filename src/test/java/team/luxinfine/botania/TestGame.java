package team.luxinfine.botania;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import vazkii.botania.ModMain;
import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.api.mana.spark.ISparkEntity;

/**
 * The host's part for the tests and the example: the game's hidden window and its GL context, the mod started as FML
 * starts it, a player in a client world, and the game content that the jobs take.
 */
final class TestGame {

    private static boolean started;

    static void start() {
        if (started) return;
        started = true;
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: is there a display?");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(64, 64, "game", 0, 0);
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        new ModMain().init(new FMLInitializationEvent());
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayer(mc.field_71441_e);
    }

    /** The vertex buffers that VBORenderItem holds in a private map. */
    @SuppressWarnings("unchecked")
    static Map<VBORenderItem.Key, VBORenderItem> renderers() throws ReflectiveOperationException {
        Field field = VBORenderItem.class.getDeclaredField("renderers");
        field.setAccessible(true);
        return (Map<VBORenderItem.Key, VBORenderItem>) field.get(null);
    }

    static int vboId(VBORenderItem renderer) throws ReflectiveOperationException {
        Field field = VBORenderItem.class.getDeclaredField("vboId");
        field.setAccessible(true);
        return field.getInt(renderer);
    }

    /** Client ticks as the game posts them on FML's bus, END phase. */
    static void ticks(long count) {
        for (long i = 0; i < count; i++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    static float[] modelview() {
        float[] matrix = new float[16];
        GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, matrix);
        return matrix;
    }

    /** The colour of one pixel of the window as 0xRRGGBB. */
    static int pixel(int x, int y) {
        ByteBuffer rgb = BufferUtils.createByteBuffer(3);
        GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
        return (rgb.get(0) & 0xFF) << 16 | (rgb.get(1) & 0xFF) << 8 | rgb.get(2) & 0xFF;
    }

    static final class ManaItem extends Item implements IManaItem {

        private int mana;

        ManaItem(int mana) {
            this.mana = mana;
        }

        @Override
        public int getMana(ItemStack stack) {
            return mana;
        }

        @Override
        public void addMana(ItemStack stack, int mana) {
            this.mana += mana;
        }
    }

    static final class Spark extends Entity implements ISparkEntity {

        Spark(World world, double x, double y, double z) {
            super(world);
            func_70107_b(x, y, z);
        }
    }
}
