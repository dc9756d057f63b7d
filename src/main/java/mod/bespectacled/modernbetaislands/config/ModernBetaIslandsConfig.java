package mod.bespectacled.modernbetaislands.config;

import mod.bespectacled.modernbetaislands.ModernBetaIslands;

import net.minecraftforge.common.config.Config;

/**
 * Forge keeps public static fields here in step with this mod's config file.
 */
@Config(modid = ModernBetaIslands.MODID)
public class ModernBetaIslandsConfig {
    /**
     * Ids of the host chunk sources that support islands.
     */
    public static String[] chunkSources = {
        "modernbetaforge:beta",
        "modernbetaforge:alpha"
    };
}
