/*
 * Checks ModUtils against the real GL state of the hidden window, reading matrices and colour back
 * with glGetFloatv. The model test builds each expected matrix with GL calls, then compares it
 * with the matrix each RecordingBox saw while it was drawn.
 */
package team.luxinfine.botania;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.GL11.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.potion.Potion;

import org.junit.BeforeClass;
import org.junit.Test;

public class ModUtilsTest {

    @BeforeClass
    public static void start() {
        TestGame.start();
    }

    /** A box that records the modelview matrix it is drawn under. */
    static final class RecordingBox extends ModelBox {

        /**
         * One matrix is recorded per draw, so the list's size counts the draws.
         */
        final List<float[]> drawnUnder = new ArrayList<>();

        @Override
        public void func_78245_a(Tessellator tessellator, float scale) {
            drawnUnder.add(TestGame.modelview());
        }
    }

    @Test
    public void drawsEachBoxUnderItsPartsTransformAndRestoresTheMatrix() {
        ModelRenderer part = new ModelRenderer();
        part.field_82908_p = 0.5F;
        part.field_78800_c = 1;
        part.field_78795_f = 0.5F;
        part.field_78796_g = 0.7F;
        ModelRenderer child = new ModelRenderer();
        child.field_78798_e = 2;
        RecordingBox box = new RecordingBox(), childBox = new RecordingBox();
        part.field_78804_l.add(box);
        child.field_78804_l.add(childBox);
        part.field_78805_m = Arrays.asList(child);

        glMatrixMode(GL_MODELVIEW);
        glLoadIdentity();
        float[] identity = TestGame.modelview();
        // Expected part matrix: the 0.5 offset unscaled plus the rotation point times scale (1 ×
        // 1/16 in x), then the Y and X angles turned from radians to degrees, in that call order.
        glTranslatef(1 / 16F, 0.5F, 0);
        glRotatef(0.7F * 57.295776F, 0, 1, 0);
        glRotatef(0.5F * 57.295776F, 1, 0, 0);
        float[] partTransform = TestGame.modelview();
        // The child's rotation point (2 × 1/16 in z) is applied on top of the part's transform.
        glTranslatef(0, 0, 2 / 16F);
        float[] childTransform = TestGame.modelview();
        glLoadIdentity();

        ModUtils.drawModelWithoutCompilation(part, 1 / 16F);
        assertArrayEquals(partTransform, box.drawnUnder.get(0), 1e-6F);
        assertArrayEquals(childTransform, childBox.drawnUnder.get(0), 1e-6F);
        // The matrix is back to identity after drawing.
        assertArrayEquals(identity, TestGame.modelview(), 1e-6F);

        // With field_78807_k set, neither the part's boxes nor its child's are drawn.
        part.field_78807_k = true;
        ModUtils.drawModelWithoutCompilation(part, 1 / 16F);
        assertEquals(1, box.drawnUnder.size());
        assertEquals(1, childBox.drawnUnder.size());
    }

    @Test
    public void bindColorTakesTheLow24Bits() {
        ModUtils.bindColor(0x3366CC);
        // 0x33, 0x66 and 0xCC over 255 give 0.2, 0.4 and 0.8, with alpha 1.
        assertArrayEquals(new float[] {0.2F, 0.4F, 0.8F, 1}, currentColor(), 1e-6F);
        // The colour is reset so the next check shows it was set again, with the top byte 0xFF
        // ignored.
        glColor3f(0, 0, 0);
        ModUtils.bindColor(0xFF3366CC);
        assertArrayEquals(new float[] {0.2F, 0.4F, 0.8F, 1}, currentColor(), 1e-6F);
    }

    @Test
    public void formatsWithDotsBetweenThousands() {
        assertEquals("1.234.567", ModUtils.formatInt(1234567));
    }

    @Test
    public void potionLookUpGivesNullOutsideTheArray() {
        Potion potion = new Potion(5);
        assertSame(potion, ModUtils.getPotionSafe(5));
        // Indexes below 0, or from the array length up, give null rather than an exception.
        assertNull(ModUtils.getPotionSafe(-1));
        assertNull(ModUtils.getPotionSafe(Potion.field_76425_a.length));
    }

    private static float[] currentColor() {
        float[] color = new float[4];
        glGetFloatv(GL_CURRENT_COLOR, color);
        return color;
    }
}
