/*
 * Groups static client helpers that share no state with each other apart from the formatter and
 * the spark set owned by EventHandlers. getSparks holds that set's lock while it filters and
 * prunes it. drawModelWithoutCompilation walks a model tree, applies each part's transforms to the
 * current GL matrix, and reverses them by hand after the part's children are drawn.
 */
package team.luxinfine.botania;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.potion.Potion;
import net.minecraft.world.World;

import static org.lwjgl.opengl.GL11.*;

import vazkii.botania.api.mana.spark.ISparkEntity;

public class ModUtils {

    private static final DecimalFormat groupPattern = new DecimalFormat("###,###");

    static {
        // Starts from the default locale's symbols and replaces only the grouping separator, so
        // 1234567 formats as "1.234.567".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        groupPattern.setDecimalFormatSymbols(symbols);
    }

    @SuppressWarnings("deprecation")
    public static Potion getPotionSafe(int id) {
        // An id outside the array gives null instead of an ArrayIndexOutOfBoundsException.
        return id >= 0 && id < Potion.field_76425_a.length ? Potion.field_76425_a[id] : null;
    }


    public static void bindColor(int rgb) {
        rgb = 0xFF000000 | rgb;
        // The byte casts wrap values above 127 to negatives, but glColor3ub reads them as
        // unsigned. For 0xFF8800, r becomes byte -1, read as 255, g becomes -120, read as 136, and
        // b is 0.
        byte r = (byte) (rgb >> 16 & 0xFF);
        byte g = (byte) (rgb >> 8 & 0xFF);
        byte b = (byte) (rgb & 0xFF);
        glColor3ub(r, g, b);
    }


    public static String formatInt(int count) {
        return groupPattern.format(count);
    }

    public static List<ISparkEntity> getSparks(World world, double x, double y, double z, int radius) {
        ArrayList<ISparkEntity> sparks = new ArrayList<>();
        // Iterating a synchronizedSet requires holding its lock by hand, so a join event on the
        // other thread waits until the scan finishes.
        synchronized (EventHandlers.sparks) {
            Iterator<Entity> i = EventHandlers.sparks.iterator();
            while(i.hasNext()) {
                Entity spark = i.next();
                if(spark.func_70089_S()) {
                    if(spark.field_70170_p == world && spark.func_70011_f(x, y, z) <= radius) {
                        sparks.add((ISparkEntity) spark);
                    }
                }else {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // still pruning failed entries during the same pass.
                    i.remove();
                }
            }
        }
        return sparks;
    }

    public static void drawModelWithoutCompilation(ModelRenderer model, float f) {
        if (!model.field_78807_k && model.field_78806_j)
        {
            Tessellator tessellator = Tessellator.field_78398_a;
            float translateX = model.field_82906_o + model.field_78800_c * f;
            float translateY = model.field_82908_p + model.field_78797_d * f;
            float translateZ = model.field_82907_q + model.field_78798_e * f;
            // 57.295776 is 180/π, converting the model's radians to the degrees glRotatef expects.
            float rotationAngleX = model.field_78795_f * 57.295776F, rotationAngleY = model.field_78796_g * 57.295776F, rotationAngleZ = model.field_78808_h * 57.295776F;

            // Zero transforms are skipped to avoid needless GL calls, and the matching undo below
            // uses the same tests in the reverse order.
            if (translateX != 0.0F || translateY != 0.0F || translateZ != 0.0F) {
                glTranslatef(translateX, translateY, translateZ);
            }

            if (rotationAngleZ != 0.0F)  {
                glRotatef(rotationAngleZ, 0.0F, 0.0F, 1.0F);
            }

            if (rotationAngleY != 0.0F) {
                glRotatef(rotationAngleY, 0.0F, 1.0F, 0.0F);
            }

            if (rotationAngleX != 0.0F) {
                glRotatef(rotationAngleX, 1.0F, 0.0F, 0.0F);
            }

            for (int i = 0; i < model.field_78804_l.size(); i++)
            {
                ((ModelBox)model.field_78804_l.get(i)).func_78245_a(tessellator, f);
            }
            if (model.field_78805_m != null) {
                for (int i = 0; i < model.field_78805_m.size(); i++) {
                    // Children are drawn inside the parent's transforms, so their offsets and
                    // angles are relative to the parent.
                    drawModelWithoutCompilation((ModelRenderer)model.field_78805_m.get(i), f);
                }
            }

            if (rotationAngleX != 0.0F) {
                glRotatef(-rotationAngleX, 1.0F, 0.0F, 0.0F);
            }

            if (rotationAngleY != 0.0F) {
                glRotatef(-rotationAngleY, 0.0F, 1.0F, 0.0F);
            }

            if (rotationAngleZ != 0.0F)  {
                glRotatef(-rotationAngleZ, 0.0F, 0.0F, 1.0F);
            }

            if (translateX != 0.0F || translateY != 0.0F || translateZ != 0.0F) {
                glTranslatef(-translateX, -translateY, -translateZ);
            }
        }
    }
}
