// Stand-in for the host terrain mod's NoiseChunkSource, which no registry serves here; the host's terrain generation is not rebuilt, only the world seed it gives.
package mod.bespectacled.modernbetaforge.api.world.chunk.source;

public abstract class NoiseChunkSource {
    private final long seed;

    protected NoiseChunkSource(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return this.seed;
    }
}
