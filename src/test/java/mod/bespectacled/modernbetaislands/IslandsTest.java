/*
 * Checks the island sampler end to end against the host's registries. Each sampler call runs init,
 * builds settings from a JSON string and creates the sampler through the registry. The tests then
 * sample chunk columns and check whether the base scale and depth came back unchanged. They cover
 * the central island's shapes and its blend into ocean, how ocean heights follow the generator
 * version, outer islands in a far region that depend on the seed, the cases where heights are left
 * alone, island type ids, and an outer-radius case that must throw under version 1.
 */
package mod.bespectacled.modernbetaislands;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaforge.api.world.chunk.noise.NoiseHeight;
import mod.bespectacled.modernbetaforge.api.world.chunk.source.NoiseChunkSource;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetaislands.world.chunk.IslandType;
import mod.bespectacled.modernbetaislands.world.chunk.noise.IslandHeightSampler;
import mod.bespectacled.modernbetaislands.world.setting.SettingTags;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.junit.Test;

/**
 * Runs the mod as its start joins it: init registers, settings come from saved JSON, the sampler
 * from the registry. Columns are named by chunk, sampled with 4 by 4 noise cells per chunk.
 */
public class IslandsTest {
    /**
     * Scale 1.0 and depth 9.0 are only markers: kept treats a column as island when both come back
     * exactly equal.
     */
    private static final NoiseHeight BASE = new NoiseHeight(1.0, 9.0);
    /**
     * An unclosed JSON object: every use appends further fields and the closing brace.
     */
    private static final String ON = "{\"modernbetaislands:useIslands\": true";

    private static IslandHeightSampler sampler(long seed, String json) {
        // Runs init on every call so the registries are filled before build reads them;
        // registering again only overwrites the same keys.
        new ModernBetaIslands().init(new FMLInitializationEvent());
        return (IslandHeightSampler) ModernBetaRegistries.NOISE_HEIGHT_SAMPLER
            .get(SettingTags.ISLAND_SAMPLER)
            .apply(new NoiseChunkSource(seed) { }, ModernBetaGeneratorSettings.build(json));
    }

    private static NoiseHeight sample(IslandHeightSampler sampler, int chunkX, int chunkZ) {
        // Converts chunks to noise cells: chunk 10 becomes noise x 40, sampled at local cell 0, 0
        // with a 4 by 4 noise size.
        return sampler.sampleNoiseHeight(BASE, chunkX * 4, chunkZ * 4, 0, 0, 4, 4);
    }

    private static boolean kept(NoiseHeight height) {
        return height.scale == BASE.scale && height.depth == BASE.depth;
    }

    /** Which columns of the region three regions east keep their terrain. */
    private static boolean[] farRegion(IslandHeightSampler sampler) {
        boolean[] columns = new boolean[64 * 64];
        for (int i = 0; i < columns.length; i++) {
            // Index i maps to column i % 64 and row i / 64. So chunk x runs from 192 to 255 and
            // chunk z from 0 to 63: one 64-chunk region that starts three regions east.
            columns[i] = kept(sample(sampler, 192 + i % 64, i / 64));
        }
        return columns;
    }

    @Test
    public void startRegistersSamplerAndSettingsUnderTheirKeys() {
        // With the default radius, chunk 10 stays land. With islandRadius 4 the same chunk
        // changes, which shows the saved property reached the sampler.
        assertTrue(kept(sample(sampler(1L, ON + "}"), 10, 0)));
        assertFalse(kept(sample(sampler(1L, ON + ", \"modernbetaislands:islandRadius\": 4}"), 10, 0)));
    }

    @Test
    public void centralIslandKeepsBlendsThenOceans() {
        IslandHeightSampler circle = sampler(1L, ON + "}");
        assertTrue(kept(sample(circle, 10, 0)));
        // 0.595 is the midpoint of the base 1.0 and the ocean scale 0.19, so chunk 20 sits halfway
        // through the blend. 0.19 matches the version 1 formula below with the default variation
        // 0.1 and weight 1: 0.1 * 1 * 0.9 + 0.1.
        assertEquals(0.595, sample(circle, 20, 0).scale, 1e-6);
        assertEquals(0.19, sample(circle, 30, 0).scale, 1e-6);

        IslandHeightSampler square = sampler(1L, ON + ", \"modernbetaislands:islandType\": \"square\"}");
        // At chunk 14, 14 the square's distance is the larger offset, 56 noise cells, while the
        // circle's is about 79.2, so only the square keeps this column.
        assertTrue(kept(sample(square, 14, 14)));
        assertFalse(kept(sample(circle, 14, 14)));
    }

    @Test
    public void oceanHeightFollowsGeneratorVersion() {
        // Under version 0 the ocean column takes oceanScale and oceanDepth as given.
        NoiseHeight v0 = sample(sampler(1L, ON + ", \"modernbetaislands:generatorVersion\": 0, "
            + "\"modernbetaislands:oceanScale\": 0.5, \"modernbetaislands:oceanDepth\": 3.0}"), 30, 0);
        assertEquals(0.5, v0.scale, 1e-6);
        assertEquals(3.0, v0.depth, 1e-6);

        NoiseHeight v1 = sample(sampler(1L, ON + ", \"modernbetaislands:generatorVersion\": 1, "
            + "\"modernbetaislands:oceanHeightVariation\": 0.4, \"modernbetaislands:oceanHeightVariationWeight\": 0.5}"), 30, 0);
        // Under version 1 the scale is variation times weight times 0.9, plus 0.1: 0.4 * 0.5 * 0.9
        // + 0.1 = 0.28.
        assertEquals(0.4 * 0.5 * 0.9 + 0.1, v1.scale, 1e-6);
        // Base height -1 at baseSize 8.5 with depth noise within -0.357 to 0.125.
        assertTrue(v1.depth > 5.5 && v1.depth < 6.0);
    }

    @Test
    public void outerIslandsAreSeededPerRegion() {
        String everyRegion = ON + ", \"modernbetaislands:outerIslandChance\": 1}";
        // With outerIslandChance 1, seed 7 gives at least one kept column. The same seed repeats
        // the pattern exactly, and seed 8 changes it.
        boolean[] island = farRegion(sampler(7L, everyRegion));
        assertTrue(Arrays.toString(island).contains("true"));
        assertArrayEquals(island, farRegion(sampler(7L, everyRegion)));
        assertFalse(Arrays.equals(island, farRegion(sampler(8L, everyRegion))));

        // With outer islands off, the whole far region comes back changed.
        boolean[] open = farRegion(sampler(7L, ON + ", \"modernbetaislands:useOuterIslands\": false}"));
        assertFalse(Arrays.toString(open).contains("true"));
    }

    @Test
    public void unsupportedChunkSourceOrIslandsOffKeepHeights() {
        // A chunk source missing from the config's supported ids turns the sampler off entirely:
        // heights come back unchanged and areIslandsEnabled is false.
        IslandHeightSampler unsupported = sampler(1L, ON + ", \"chunkSource\": \"modernbetaforge:other\"}");
        assertTrue(kept(sample(unsupported, 30, 0)));
        assertFalse(unsupported.areIslandsEnabled());

        // With "{}", useIslands keeps its default of false, so heights are kept. Yet
        // areIslandsEnabled stays true for the default chunk source, so that flag does not follow
        // useIslands.
        IslandHeightSampler off = sampler(1L, "{}");
        assertTrue(kept(sample(off, 30, 0)));
        assertTrue(off.areIslandsEnabled());
    }

    @Test
    public void islandTypeIdsAndRandomDraws() {
        try {
            IslandType.fromId("hexagon");
            fail();
        } catch (IllegalArgumentException e) {
            // The unknown id must appear in the exception message.
            assertTrue(e.getMessage().contains("hexagon"));
        }

        Set<IslandType> drawn = EnumSet.noneOf(IslandType.class);
        // A fixed seed makes the 100 draws repeatable; they must cover both shapes and never give
        // random.
        Random random = new Random(1L);
        for (int i = 0; i < 100; i++) {
            drawn.add(IslandType.getRandomType(random));
        }
        assertEquals(EnumSet.of(IslandType.CIRCLE, IslandType.SQUARE), drawn);
    }

    @Test
    public void variedOuterRadiusOfOneNeedsVersionTwo() {
        String radiusOne = ", \"modernbetaislands:outerIslandChance\": 1, \"modernbetaislands:outerIslandRadius\": 1}";
        // At the default version, an outer radius of 1 with varied radius on by default samples
        // chunk 200 without error. Under version 1 the same settings must throw
        // IllegalArgumentException, either while the sampler is built or while it samples.
        sample(sampler(1L, ON + radiusOne), 200, 0);
        try {
            sample(sampler(1L, ON + ", \"modernbetaislands:generatorVersion\": 1" + radiusOne), 200, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
