// Stand-in for the host terrain mod's registries, which no registry serves here: what add-ons register at init, keyed by id.
package mod.bespectacled.modernbetaforge.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import mod.bespectacled.modernbetaforge.api.property.Property;
import mod.bespectacled.modernbetaforge.api.world.chunk.noise.NoiseHeightSampler;
import mod.bespectacled.modernbetaforge.api.world.chunk.source.NoiseChunkSource;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

import net.minecraft.util.ResourceLocation;

public class ModernBetaRegistries {
    /**
     * Creators of noise height samplers: a chunk source and its settings in, a sampler out.
     */
    public static final Map<ResourceLocation, BiFunction<NoiseChunkSource, ModernBetaGeneratorSettings, NoiseHeightSampler>> NOISE_HEIGHT_SAMPLER = new LinkedHashMap<>();

    /**
     * Generator settings that add-ons add, each with its type and default.
     */
    public static final Map<ResourceLocation, Property<?>> PROPERTY = new LinkedHashMap<>();
}
