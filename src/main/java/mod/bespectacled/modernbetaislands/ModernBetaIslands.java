/*
 * Registers the mod's parts with the host when Forge calls init: an island height sampler creator
 * under the sampler key, and each island setting with its type and default under its tag. Settings
 * built afterwards read these properties. So init has to run before any settings are built and
 * before the sampler is fetched from the registry, and the example and the tests call it directly
 * before both. createRegistryKey builds keys in the mod's namespace, and log forwards to a logger
 * named by the mod id.
 */
package mod.bespectacled.modernbetaislands;

import mod.bespectacled.modernbetaforge.api.property.Property;
import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaislands.world.chunk.IslandType;
import mod.bespectacled.modernbetaislands.world.chunk.noise.IslandHeightSampler;
import mod.bespectacled.modernbetaislands.world.setting.SettingTags;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = ModernBetaIslands.MODID)
public class ModernBetaIslands {
    /**
     * Also the namespace of every key from createRegistryKey and the name of the logger.
     */
    public static final String MODID = "modernbetaislands";

    private static final Logger LOGGER = LogManager.getLogger(MODID);

    public static ResourceLocation createRegistryKey(String name) {
        return new ResourceLocation(MODID, name);
    }

    public static void log(Level level, String message) {
        LOGGER.log(level, message);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The constructor reference is the creator: the registry later calls it with a chunk
        // source and that source's settings to make one sampler.
        ModernBetaRegistries.NOISE_HEIGHT_SAMPLER.put(SettingTags.ISLAND_SAMPLER, IslandHeightSampler::new);

        // The central island may only be circle or square. The outer list adds random, which has
        // no distance of its own (NaN) and stands for a shape drawn per island.
        String[] shapeIds = { IslandType.CIRCLE.getId(), IslandType.SQUARE.getId() };
        String[] outerShapeIds = { IslandType.CIRCLE.getId(), IslandType.SQUARE.getId(), IslandType.RANDOM.getId() };

        // New settings default to the V2_NEW_OUTER_ISLAND_RADIUS version. Saved JSON can set a
        // lower one, which the tests do for versions 0 and 1.
        register(SettingTags.GENERATOR_VERSION, Property.ofInt(SettingTags.V2_NEW_OUTER_ISLAND_RADIUS));
        // Islands are off unless the saved settings turn them on, as the tests do with useIslands
        // true.
        register(SettingTags.USE_ISLANDS, Property.ofBoolean(false));
        register(SettingTags.ISLAND_TYPE, Property.ofList(IslandType.CIRCLE.getId(), shapeIds));
        register(SettingTags.ISLAND_RADIUS, Property.ofInt(16));
        register(SettingTags.ISLAND_FALLOFF_DISTANCE, Property.ofInt(8));
        register(SettingTags.OCEAN_HEIGHT_VARIATION, Property.ofFloat(0.1F));
        register(SettingTags.OCEAN_BASE_HEIGHT, Property.ofFloat(-1.0F));
        register(SettingTags.OCEAN_HEIGHT_VARIATION_WEIGHT, Property.ofFloat(1.0F));
        register(SettingTags.OCEAN_BASE_HEIGHT_WEIGHT, Property.ofFloat(1.0F));
        register(SettingTags.USE_OUTER_ISLANDS, Property.ofBoolean(true));
        register(SettingTags.OUTER_ISLAND_TYPE, Property.ofList(IslandType.RANDOM.getId(), outerShapeIds));
        register(SettingTags.VARY_OUTER_ISLAND_RADIUS, Property.ofBoolean(true));
        register(SettingTags.OUTER_ISLAND_CHANCE, Property.ofInt(4));
        register(SettingTags.OCEAN_OUTER_RADIUS, Property.ofInt(48));
        register(SettingTags.OCEAN_OUTER_FALLOFF_DISTANCE, Property.ofInt(16));
        register(SettingTags.OUTER_ISLAND_RADIUS, Property.ofInt(16));
        register(SettingTags.OUTER_ISLAND_FALLOFF_DISTANCE, Property.ofInt(8));
        register(SettingTags.OCEAN_SCALE, Property.ofFloat(0.2F));
        register(SettingTags.OCEAN_DEPTH, Property.ofFloat(6.0F));
    }

    /**
     * Map.put replaces any property already under the key, so running init more than once, as the
     * tests do, still leaves one entry per key.
     */
    private static void register(ResourceLocation key, Property<?> property) {
        ModernBetaRegistries.PROPERTY.put(key, property);
    }
}
