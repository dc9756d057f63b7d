/*
 * Holds the generator-version numbers and the registry keys under which island settings are stored
 * and looked up. IslandHeightSampler reads each key through the typed getter that matches its
 * value, whether int, boolean, float or list. Every key is made by the mod's createRegistryKey
 * helper from the quoted name, so renaming a string changes which stored setting is found.
 */
package mod.bespectacled.modernbetaislands.world.setting;

import mod.bespectacled.modernbetaislands.ModernBetaIslands;

import net.minecraft.util.ResourceLocation;

public class SettingTags {
    /**
     * Versions are compared by value: V0_INITIAL switches the sampler to the legacy ocean scale
     * and depth, and any version below V2_NEW_OUTER_ISLAND_RADIUS draws varied outer-island radii
     * one smaller at the top.
     */
    public static final int V0_INITIAL = 0;
    public static final int V1_NEW_SCALE_DEPTH = 1;
    public static final int V2_NEW_OUTER_ISLAND_RADIUS = 2;

    public static final ResourceLocation ISLAND_SAMPLER = ModernBetaIslands.createRegistryKey("islands");

    /**
     * Read as an int and compared against the version constants above, so its value decides which
     * version-gated paths in the sampler run.
     */
    public static final ResourceLocation GENERATOR_VERSION = ModernBetaIslands.createRegistryKey("generatorVersion");
    public static final ResourceLocation USE_ISLANDS = ModernBetaIslands.createRegistryKey("useIslands");
    public static final ResourceLocation ISLAND_TYPE = ModernBetaIslands.createRegistryKey("islandType");
    public static final ResourceLocation ISLAND_RADIUS = ModernBetaIslands.createRegistryKey("islandRadius");
    public static final ResourceLocation ISLAND_FALLOFF_DISTANCE = ModernBetaIslands.createRegistryKey("islandFalloffDistance");
    public static final ResourceLocation OCEAN_HEIGHT_VARIATION = ModernBetaIslands.createRegistryKey("oceanHeightVariation");
    public static final ResourceLocation OCEAN_BASE_HEIGHT = ModernBetaIslands.createRegistryKey("oceanBaseHeight");
    public static final ResourceLocation OCEAN_HEIGHT_VARIATION_WEIGHT = ModernBetaIslands.createRegistryKey("oceanHeightVariationWeight");
    public static final ResourceLocation OCEAN_BASE_HEIGHT_WEIGHT = ModernBetaIslands.createRegistryKey("oceanBaseHeightWeight");
    /**
     * Read together with USE_ISLANDS; outer islands take part only when the central island shaping
     * is also active.
     */
    public static final ResourceLocation USE_OUTER_ISLANDS = ModernBetaIslands.createRegistryKey("useOuterIslands");
    public static final ResourceLocation OUTER_ISLAND_TYPE = ModernBetaIslands.createRegistryKey("outerIslandType");
    public static final ResourceLocation VARY_OUTER_ISLAND_RADIUS = ModernBetaIslands.createRegistryKey("varyOuterIslandRadius");
    public static final ResourceLocation OUTER_ISLAND_CHANCE = ModernBetaIslands.createRegistryKey("outerIslandChance");
    public static final ResourceLocation OCEAN_OUTER_RADIUS = ModernBetaIslands.createRegistryKey("oceanOuterRadius");
    public static final ResourceLocation OCEAN_OUTER_FALLOFF_DISTANCE = ModernBetaIslands.createRegistryKey("oceanOuterFalloffDistance");
    public static final ResourceLocation OUTER_ISLAND_RADIUS = ModernBetaIslands.createRegistryKey("outerIslandRadius");
    public static final ResourceLocation OUTER_ISLAND_FALLOFF_DISTANCE = ModernBetaIslands.createRegistryKey("outerIslandFalloffDistance");
    
    /**
     * Legacy keys, read by the sampler at every version but applied only for V0_INITIAL.
     */
    @Deprecated
    public static final ResourceLocation OCEAN_SCALE = ModernBetaIslands.createRegistryKey("oceanScale");
    @Deprecated
    public static final ResourceLocation OCEAN_DEPTH = ModernBetaIslands.createRegistryKey("oceanDepth");
}
