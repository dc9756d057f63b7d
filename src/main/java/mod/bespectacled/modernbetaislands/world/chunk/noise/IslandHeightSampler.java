/*
 * Reshapes the scale and depth that a noise chunk source gives each noise column, so terrain sinks
 * into ocean away from a central island and can rise again around randomly placed outer islands.
 * The constructor reads every setting once into final fields and seeds a depth noise from the
 * world seed. sampleNoiseHeight calls getIslandDelta, which hands off to getOuterIslandDelta
 * beyond the central island's reach. Outer islands are decided per 64×64-chunk region by a Random
 * built from the world seed and the region coordinates, so for a given seed and settings a region
 * always gets the same island. The only non-final state is the flag that limits the
 * incompatibility warning to one log line.
 */
package mod.bespectacled.modernbetaislands.world.chunk.noise;

import com.google.common.collect.Sets;

import java.util.Random;

import mod.bespectacled.modernbetaforge.api.world.chunk.noise.NoiseHeight;
import mod.bespectacled.modernbetaforge.api.world.chunk.noise.NoiseHeightSampler;
import mod.bespectacled.modernbetaforge.api.world.chunk.source.NoiseChunkSource;
import mod.bespectacled.modernbetaforge.util.noise.PerlinOctaveNoise;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetaislands.ModernBetaIslands;
import mod.bespectacled.modernbetaislands.config.ModernBetaIslandsConfig;
import mod.bespectacled.modernbetaislands.world.chunk.IslandType;
import mod.bespectacled.modernbetaislands.world.setting.SettingTags;

import net.minecraft.util.math.MathHelper;

import org.apache.logging.log4j.Level;

public class IslandHeightSampler implements NoiseHeightSampler {
    /**
     * True when the settings' chunk source, as a string, is not in the configured list; island
     * shaping is then skipped whatever useIslands says.
     */
    private final boolean isIncompatible;
    
    private final long seed;
    
    private final ModernBetaGeneratorSettings settings;
    
    private final PerlinOctaveNoise depthOctaveNoise;
    private final int generatorVersion;
    
    private final boolean useIslands;
    private final IslandType islandType;
    private final int islandRadius;
    private final int islandFalloffDistance;
    
    private final float oceanBaseHeight;
    private final float oceanHeightVariation;
    private final float oceanBaseHeightWeight;
    private final float oceanHeightVariationWeight;
    
    private final boolean useOuterIslands;
    private final IslandType outerIslandType;
    private final boolean varyOuterIslandRadius;
    private final int outerIslandChance;
    private final int oceanOuterRadius;
    private final int oceanOuterFalloffDistance;
    private final int outerIslandRadius;
    private final int outerIslandFalloffDistance;
    
    // Version 0 only
    @Deprecated
    private final float oceanDepth;
    @Deprecated
    private final float oceanScale;

    /**
     * Set by the first sampling call that finds an incompatible source, so the warning is logged
     * once per sampler instance.
     */
    private boolean warned = false;
    
    public IslandHeightSampler(final NoiseChunkSource chunkSource, final ModernBetaGeneratorSettings settings) {
        this.isIncompatible = !Sets
            .newHashSet(ModernBetaIslandsConfig.chunkSources)
            .contains(settings.chunkSource.toString());
        this.seed = chunkSource.getSeed();
        this.settings = settings;
        
        // Seeded from the world seed alone, so every sampler built for that world gets the same
        // depth noise; it is only sampled on the non-legacy path of sampleNoiseHeight.
        Random random = new Random(this.seed);
        this.depthOctaveNoise = new PerlinOctaveNoise(random, 16, true);
        this.generatorVersion = settings.getIntProperty(
            SettingTags.GENERATOR_VERSION
        );
        this.useIslands = settings.getBooleanProperty(
            SettingTags.USE_ISLANDS
        );
        this.islandType = IslandType.fromId(
            settings.getListProperty(SettingTags.ISLAND_TYPE)
        );
        this.islandRadius = settings.getIntProperty(
            SettingTags.ISLAND_RADIUS
        );
        this.islandFalloffDistance = settings.getIntProperty(
            SettingTags.ISLAND_FALLOFF_DISTANCE
        );
        this.oceanBaseHeight = settings.getFloatProperty(
            SettingTags.OCEAN_BASE_HEIGHT
        );
        this.oceanHeightVariation = settings.getFloatProperty(
            SettingTags.OCEAN_HEIGHT_VARIATION
        );
        this.oceanBaseHeightWeight = settings.getFloatProperty(
            SettingTags.OCEAN_BASE_HEIGHT_WEIGHT
        );
        this.oceanHeightVariationWeight = settings.getFloatProperty(
            SettingTags.OCEAN_HEIGHT_VARIATION_WEIGHT
        );
        this.useOuterIslands = settings.getBooleanProperty(
            SettingTags.USE_OUTER_ISLANDS
        );
        this.outerIslandType = IslandType.fromId(
            settings.getListProperty(SettingTags.OUTER_ISLAND_TYPE)
        );
        this.varyOuterIslandRadius = settings.getBooleanProperty(
            SettingTags.VARY_OUTER_ISLAND_RADIUS
        );
        this.outerIslandChance = settings.getIntProperty(
            SettingTags.OUTER_ISLAND_CHANCE
        );
        this.oceanOuterRadius = settings.getIntProperty(
            SettingTags.OCEAN_OUTER_RADIUS
        );
        this.oceanOuterFalloffDistance = settings.getIntProperty(
            SettingTags.OCEAN_OUTER_FALLOFF_DISTANCE
        );
        this.outerIslandRadius = settings.getIntProperty(
            SettingTags.OUTER_ISLAND_RADIUS
        );
        this.outerIslandFalloffDistance = settings.getIntProperty(
            SettingTags.OUTER_ISLAND_FALLOFF_DISTANCE
        );
        // Legacy values are read at every version but used only when the generator version is
        // V0_INITIAL.
        this.oceanDepth = settings.getFloatProperty(SettingTags.OCEAN_DEPTH);
        this.oceanScale = settings.getFloatProperty(SettingTags.OCEAN_SCALE);
    }

    @Override
    public NoiseHeight sampleNoiseHeight(
        NoiseHeight noiseHeight, 
        int startNoiseX, 
        int startNoiseZ, 
        int localNoiseX, 
        int localNoiseZ, 
        int noiseSizeX, 
        int noiseSizeZ
    ) {
        if (this.isIncompatible && !this.warned) {
            ModernBetaIslands.log(
                Level.WARN, 
                "Current chunk source does not support islands. This will be disabled!"
            );
            
            this.warned = true;
        }

        if (!this.isIncompatible && this.useIslands) {
            // Absolute noise coordinates are used, the chunk's start plus the local offset, so
            // island distances do not depend on which chunk is being generated.
            int noiseX = startNoiseX + localNoiseX;
            int noiseZ = startNoiseZ + localNoiseZ;
            
            // Weighted setting values; version 0 replaces both with the legacy fields below, and
            // later versions reshape them together with the depth noise.
            double oceanScale = this.oceanHeightVariation * this.oceanHeightVariationWeight;
            double oceanDepth = this.oceanBaseHeight * this.oceanBaseHeightWeight;
            
            double islandDelta = this.getIslandDelta(
                noiseX,
                noiseZ, 
                noiseSizeX, 
                noiseSizeZ
            );
            
            // Generator version 0 uses the legacy scale and depth options
            if (this.generatorVersion == SettingTags.V0_INITIAL) {
                oceanScale = this.oceanScale;
                oceanDepth = this.oceanDepth;
            }
            else {
                double depthNoiseScaleX = this.settings.depthNoiseScaleX;
                double depthNoiseScaleZ = this.settings.depthNoiseScaleZ;
                double baseSize = this.settings.baseSize;
                
                double depth = depthOctaveNoise.scaledSample(
                    noiseX, 
                    noiseZ, 
                    depthNoiseScaleX, 
                    depthNoiseScaleZ
                );
                
                // For a raw sample of 4000 this gives 0.5, then 0.5*3-2 = -0.5, halved to -0.25,
                // then divided by 1.4 and by 2 to about -0.089; negatives are first folded to
                // positive and shrunk by 0.3, and the result ends in the range -1/2.8 to 1/8.
                depth /= 8000.0;
                
                if (depth < 0.0) {
                    depth = -depth * 0.3;
                }
                
                depth = depth * 3.0 - 2.0;
                
                if (depth < 0.0) {
                    depth /= 2.0;
                    if (depth < -1.0) {
                        depth = -1.0;
                    }

                    depth /= 1.4;
                    depth /= 2.0;
                } else {
                    if (depth > 1.0) {
                        depth = 1.0;
                    }

                    depth /= 8.0;
                }
                
                // Scale 0 maps to 0.1 and 1 to 1; for depth, a base height of 0.5 with depth 0 and
                // baseSize 8.5 gives (2-1)/8 = 0.125, then 0.125*8.5/8 ≈ 0.133, then 8.5 + 0.531 ≈
                // 9.03.
                oceanScale = oceanScale * 0.9 + 0.1;
                oceanDepth = (oceanDepth * 4.0 - 1.0) / 8.0;
                
                oceanDepth += depth * 0.2;
                oceanDepth = oceanDepth * baseSize / 8.0;
                oceanDepth = baseSize + oceanDepth * 4.0;
            }
            
            // Scale and depth each pair the incoming value with the matching ocean value, and both
            // use the same islandDelta so they change together.
            return new NoiseHeight(
                MathHelper.func_151238_b(noiseHeight.scale, oceanScale, islandDelta),
                MathHelper.func_151238_b(noiseHeight.depth, oceanDepth, islandDelta)
            );
        }
        else {
            // With islands off or an unsupported source, the incoming height passes through
            // untouched.
            return noiseHeight;
        }
    }
    
    /**
     * Returns how far a column lies into the central island's falloff in noise units, since
     * setting radii are multiplied by noiseSizeX: with radius 16, falloff 8 and noiseSizeX 4, a
     * distance of 80 gives (80-64)/32 = 0.5, 64 gives 0, and anything closer goes negative.
     */
    public double getIslandDelta(
        final int noiseX, 
        final int noiseZ, 
        final int noiseSizeX,
        final int noiseSizeZ
    ) {
        int islandRadius = this.islandRadius * noiseSizeX;
        int islandFalloffDistance = this.islandFalloffDistance * noiseSizeX;
        int oceanOuterRadius = this.oceanOuterRadius * noiseSizeX;
        int oceanOuterFalloffDistance = this.oceanOuterFalloffDistance * noiseSizeX;
        
        // Between islandRadius+falloff and totalRadius the formula in the else branch yields
        // values above 1; only past totalRadius does the outer-ocean handling apply.
        int totalRadius = islandRadius + islandFalloffDistance + oceanOuterRadius;
        
        double distance = this.islandType.getDistance(noiseX, noiseZ);
        double islandDelta;
        
        // Use outer islands when distance is greater than total radius
        if (distance > totalRadius) {
            if (this.useOuterIslands) {
                double outerIslandDelta = this.getOuterIslandDelta(
                    noiseX, 
                    noiseZ, 
                    noiseSizeX, 
                    noiseSizeZ
                );
                
                // Starts at 0 on the totalRadius boundary and reaches 1 one
                // oceanOuterFalloffDistance further out.
                double oceanDelta = (distance - totalRadius) / oceanOuterFalloffDistance;
                islandDelta = MathHelper.func_151238_b(1.0, outerIslandDelta, oceanDelta);
            }
            else {
                // Without outer islands every column beyond totalRadius gets the fixed value 1.0.
                islandDelta = 1.0D;
            }
        }
        else {
            islandDelta = (distance - islandRadius) / islandFalloffDistance;
        }
        
        return islandDelta;
    }
    
    /**
     * Converts noise coordinates to blocks and then to chunks to find the 64×64-chunk region, and
     * measures the falloff against that region's single possible island; a region without one
     * returns 1.0, the same value getIslandDelta uses for open ocean.
     */
    public double getOuterIslandDelta(
        final int noiseX, 
        final int noiseZ, 
        final int noiseSizeX, 
        final int noiseSizeZ
    ) {
        final int x = noiseX * noiseSizeX;
        final int z = noiseZ * noiseSizeZ;
        
        // For example noiseX -1 with noiseSizeX 4 gives block -4, chunk -1 and, below, region -1.
        final int chunkX = x >> 4;
        final int chunkZ = z >> 4;

        // Get 64x64 chunk region.
        // Arithmetic shifts round toward negative infinity, so negative coordinates fall into the
        // correct region.
        final int regionX = chunkX >> 6;
        final int regionZ = chunkZ >> 6;
        
        // Create new random per region
        Random random = this.createRandom(regionX, regionZ);
        
        // This is to determine whether there is an outer island at all in the current region.
        if (random.nextInt(this.outerIslandChance) == 0) {
            // Pick a center on a 4-chunk grid near the middle of the region.
            // Offsets run from 16 to 48 chunks in steps of 4; for example, region 1 gives a center
            // chunk of 80 to 112. The order of random draws here (chance, X, Z, radius, type)
            // fixes island placement for a given seed, so reordering changes existing worlds.
            int centerChunkX = (regionX << 6) + 32 + (random.nextInt(9) << 2) - 16;
            int centerChunkZ = (regionZ << 6) + 32 + (random.nextInt(9) << 2) - 16;
            
            // Integer division back to noise coordinates snaps the center onto the noise grid.
            int centerNoiseX = (centerChunkX << 4) / noiseSizeX;
            int centerNoiseZ = (centerChunkZ << 4) / noiseSizeZ;
            
            int randomOuterIslandRadius = this.getOuterIslandRadius(random);
            
            // A RANDOM outer type draws a concrete type from the same region Random, so it also
            // stays fixed per region.
            IslandType islandType = this.outerIslandType == IslandType.RANDOM ?
                IslandType.getRandomType(random) : 
                this.outerIslandType;
            
            double distance = islandType.getDistance(
                noiseX, 
                noiseZ, 
                centerNoiseX, 
                centerNoiseZ
            );
            
            // NaN would otherwise carry into the result; Double.MAX_VALUE instead makes the delta
            // hugely positive, as if the column were far from any island.
            if (Double.isNaN(distance)) {
                ModernBetaIslands.log(
                    Level.WARN, 
                    String.format(
                        "Distance is NaN at %d/%d",
                        x, 
                        z
                    )
                );
                
                distance = Double.MAX_VALUE;
            }
                
            double outerIslandRadius = randomOuterIslandRadius * noiseSizeX;
            double outerIslandFalloffDistance = this.outerIslandFalloffDistance * noiseSizeX;
            
            return (distance - outerIslandRadius) / outerIslandFalloffDistance;
        }
        else {
            return 1.0D;
        }
    }
    
    /**
     * Depends only on chunk-source compatibility; useIslands is checked separately in
     * sampleNoiseHeight.
     */
    public boolean areIslandsEnabled() {
        return !this.isIncompatible;
    }
    
    public boolean areOuterIslandsEnabled() {
        return this.areIslandsEnabled() && this.useOuterIslands;
    }
    
    /**
     * Both multipliers come from a Random seeded with the world seed, so they are the same for
     * every region, and forcing them odd keeps them nonzero. Because + binds tighter than ^, the
     * weighted coordinate sum is XORed with the seed, and the int region coordinates are widened
     * to long before multiplying.
     */
    private Random createRandom(final int regionX, final int regionZ) {
        Random random = new Random(this.seed);
        long multiplierX = random.nextLong() / 2L * 2L + 1L;
        long multiplierZ = random.nextLong() / 2L * 2L + 1L;
        
        long regionSeed = regionX * multiplierX + regionZ * multiplierZ ^ this.seed;
        
        return new Random(regionSeed);
    }
    
    private int getOuterIslandRadius(Random random) {
        // Versions below V2_NEW_OUTER_ISLAND_RADIUS draw radii from 1 to outerIslandRadius-1 and
        // later ones from 1 to outerIslandRadius, so radius 4 gives 1-3 or 1-4; when varying, the
        // bound must stay positive, so the old range needs a radius of at least 2.
        int offset = this.generatorVersion < SettingTags.V2_NEW_OUTER_ISLAND_RADIUS ? 1 : 0;
        
        return this.varyOuterIslandRadius ?
            random.nextInt(this.outerIslandRadius - offset) + 1 :
            this.outerIslandRadius;
    }
}
