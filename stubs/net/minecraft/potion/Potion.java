/* Stand-in for the game (Minecraft 1.7.10): a potion made with an id takes its place in the array of 32. */
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];

    public Potion(int id) {
        field_76425_a[id] = this;
    }
}
