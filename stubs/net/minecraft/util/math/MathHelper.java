// Stand-in for Minecraft 1.12.2's MathHelper, which no registry serves here: the one method the mod calls.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Clamped linear blend: lower when slide is below 0, upper when above 1, linear between.
     */
    public static double func_151238_b(double lower, double upper, double slide) {
        if (slide < 0.0D) {
            return lower;
        }
        if (slide > 1.0D) {
            return upper;
        }
        return lower + (upper - lower) * slide;
    }
}
