// Stand-in for the host terrain mod's NoiseHeightSampler, which no registry serves here: the hook a chunk source calls per noise column.
package mod.bespectacled.modernbetaforge.api.world.chunk.noise;

public interface NoiseHeightSampler {
    NoiseHeight sampleNoiseHeight(
        NoiseHeight noiseHeight,
        int startNoiseX,
        int startNoiseZ,
        int localNoiseX,
        int localNoiseZ,
        int noiseSizeX,
        int noiseSizeZ
    );
}
