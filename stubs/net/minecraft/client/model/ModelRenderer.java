/* Stand-in for the game (Minecraft 1.7.10): a model part with its boxes, children and transform. */
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ModelRenderer {

    public boolean field_78807_k;
    public boolean field_78806_j = true;
    public float field_82906_o, field_82908_p, field_82907_q;
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f, field_78796_g, field_78808_h;
    public List field_78804_l = new ArrayList();
    public List field_78805_m;
}
