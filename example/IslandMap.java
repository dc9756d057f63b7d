// Does the host's part, and no more, to run the mod here: starts it, builds a world's settings and
// samples a map of chunks around the origin.
// Arguments: world seed, [saved generator settings JSON file], [map step in chunks, default 8].

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaforge.api.world.chunk.noise.NoiseHeight;
import mod.bespectacled.modernbetaforge.api.world.chunk.source.NoiseChunkSource;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetaislands.ModernBetaIslands;
import mod.bespectacled.modernbetaislands.world.chunk.noise.IslandHeightSampler;
import mod.bespectacled.modernbetaislands.world.setting.SettingTags;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class IslandMap {
    /**
     * Passed as both noise sizes of every sample; 16 / 4 also gives the 4 noise cells per chunk
     * side used to turn chunk numbers into noise coordinates.
     */
    private static final int NOISE_SIZE = 4;
    /**
     * Rows and columns run from -30 to 30, so the map prints 61 lines of 61 characters.
     */
    private static final int CELLS = 30;

    public static void main(String[] args) throws Exception {
        // The seed is required. With no arguments args[0] throws ArrayIndexOutOfBoundsException,
        // and a seed that is not a number throws NumberFormatException.
        long seed = Long.parseLong(args[0]);
        // Without a settings file the empty object "{}" is used, so each registered property keeps
        // its default.
        String json = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "{}";
        int step = args.length > 2 ? Integer.parseInt(args[2]) : 8;

        // Must run before the settings are built and the sampler is looked up. It registers the
        // properties that build reads and the creator that get returns; without it, get gives
        // null.
        new ModernBetaIslands().init(new FMLInitializationEvent());

        ModernBetaGeneratorSettings settings = ModernBetaGeneratorSettings.build(json);
        // An empty anonymous subclass, since the class is abstract; here it only carries the seed.
        NoiseChunkSource chunkSource = new NoiseChunkSource(seed) { };
        // The registry hands back the NoiseHeightSampler interface; the cast gives access to the
        // island flags printed below.
        IslandHeightSampler sampler = (IslandHeightSampler) ModernBetaRegistries.NOISE_HEIGHT_SAMPLER
            .get(SettingTags.ISLAND_SAMPLER)
            .apply(chunkSource, settings);

        NoiseHeight base = new NoiseHeight(1.0, 9.0);
        int noisePerChunk = 16 / NOISE_SIZE;

        for (int row = -CELLS; row <= CELLS; row++) {
            StringBuilder line = new StringBuilder();
            for (int column = -CELLS; column <= CELLS; column++) {
                // Start noise coordinates are chunk numbers times 4. With step 8, column 2 samples
                // chunk 16, which is noise x 64, at local cell 0, 0.
                NoiseHeight height = sampler.sampleNoiseHeight(
                    base, column * step * noisePerChunk, row * step * noisePerChunk, 0, 0, NOISE_SIZE, NOISE_SIZE
                );
                // Prints '#' when the sampler returned both base values unchanged, compared
                // exactly as doubles, and '~' when it changed either one.
                line.append(height.scale == base.scale && height.depth == base.depth ? '#' : '~');
            }
            System.out.println(line);
        }

        System.out.println("areIslandsEnabled: " + sampler.areIslandsEnabled());
        System.out.println("areOuterIslandsEnabled: " + sampler.areOuterIslandsEnabled());
        print("origin", sampler.sampleNoiseHeight(base, 0, 0, 0, 0, NOISE_SIZE, NOISE_SIZE));
        // Chunk 1000 east is noise x 1000 * 4 = 4000.
        print("chunk 1000/0", sampler.sampleNoiseHeight(base, 1000 * noisePerChunk, 0, 0, 0, NOISE_SIZE, NOISE_SIZE));
    }

    private static void print(String label, NoiseHeight height) {
        System.out.printf("%s: scale %.4f, depth %.4f%n", label, height.scale, height.depth);
    }
}
