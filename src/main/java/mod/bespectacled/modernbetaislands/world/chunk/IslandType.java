package mod.bespectacled.modernbetaislands.world.chunk;

import java.util.Random;

/**
 * Island shapes, each measuring distance in noise cells.
 */
public enum IslandType {
    CIRCLE("circle") {
        @Override
        public double getDistance(int noiseX, int noiseZ) {
            // Casting to double before multiplying keeps large offsets from overflowing int. For
            // example, 3, 4 gives 5.
            return Math.sqrt((double) noiseX * noiseX + (double) noiseZ * noiseZ);
        }
    },
    SQUARE("square") {
        @Override
        public double getDistance(int noiseX, int noiseZ) {
            // Takes the larger axis distance. For example, 3, 4 gives 4, so corners count as close
            // as edges.
            return Math.max(Math.abs((double) noiseX), Math.abs((double) noiseZ));
        }
    },
    /**
     * Stands for a shape drawn per island; it has no shape of its own, so its distance is NaN.
     */
    RANDOM("random") {
        @Override
        public double getDistance(int noiseX, int noiseZ) {
            return Double.NaN;
        }
    };

    /**
     * Leaves out RANDOM, so getRandomType never returns it.
     */
    private static final IslandType[] SHAPES = { CIRCLE, SQUARE };

    private final String id;

    IslandType(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Distance from the origin.
     */
    public abstract double getDistance(int noiseX, int noiseZ);

    public double getDistance(int noiseX, int noiseZ, int centerX, int centerZ) {
        return this.getDistance(noiseX - centerX, noiseZ - centerZ);
    }

    /**
     * A null or unknown id matches nothing and throws with the id in the message.
     */
    public static IslandType fromId(String id) {
        for (IslandType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }

        throw new IllegalArgumentException("Unknown island type: " + id);
    }

    public static IslandType getRandomType(Random random) {
        return SHAPES[random.nextInt(SHAPES.length)];
    }
}
