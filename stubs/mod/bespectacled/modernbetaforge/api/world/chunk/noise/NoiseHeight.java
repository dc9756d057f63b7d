// Stand-in for the host terrain mod's NoiseHeight, which no registry serves here: a column's terrain scale and depth.
package mod.bespectacled.modernbetaforge.api.world.chunk.noise;

public class NoiseHeight {
    public final double scale;
    public final double depth;

    public NoiseHeight(double scale, double depth) {
        this.scale = scale;
        this.depth = depth;
    }
}
