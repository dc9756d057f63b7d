// Stand-in for the host terrain mod's PerlinOctaveNoise, which no registry serves here: octaves of 2D Perlin gradient noise.
package mod.bespectacled.modernbetaforge.util.noise;

import java.util.Random;

public class PerlinOctaveNoise {
    private final int[][] permutations;
    private final double[] offsetX;
    private final double[] offsetZ;

    /**
     * Each octave draws its permutation and then, with useOffset, its offset from the random in turn.
     */
    public PerlinOctaveNoise(Random random, int octaves, boolean useOffset) {
        this.permutations = new int[octaves][512];
        this.offsetX = new double[octaves];
        this.offsetZ = new double[octaves];

        for (int octave = 0; octave < octaves; octave++) {
            int[] permutation = this.permutations[octave];
            for (int i = 0; i < 256; i++) {
                permutation[i] = i;
            }
            for (int i = 255; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int swap = permutation[i];
                permutation[i] = permutation[j];
                permutation[j] = swap;
            }
            System.arraycopy(permutation, 0, permutation, 256, 256);

            if (useOffset) {
                this.offsetX[octave] = random.nextDouble() * 256.0;
                this.offsetZ[octave] = random.nextDouble() * 256.0;
            }
        }
    }

    /**
     * Sums the octaves, each sampled at x * scaleX * f, z * scaleZ * f and weighted 1 / f, with f
     * halving from 1 per octave.
     */
    public double scaledSample(double x, double z, double scaleX, double scaleZ) {
        double total = 0.0;
        double frequency = 1.0;

        for (int octave = 0; octave < this.permutations.length; octave++) {
            total += sample(
                this.permutations[octave],
                x * scaleX * frequency + this.offsetX[octave],
                z * scaleZ * frequency + this.offsetZ[octave]
            ) / frequency;
            frequency /= 2.0;
        }

        return total;
    }

    private static double sample(int[] permutation, double x, double z) {
        double floorX = Math.floor(x);
        double floorZ = Math.floor(z);
        int cellX = (int) ((long) floorX & 255);
        int cellZ = (int) ((long) floorZ & 255);
        double localX = x - floorX;
        double localZ = z - floorZ;
        double fadeX = fade(localX);
        double fadeZ = fade(localZ);

        int hashA = permutation[cellX] + cellZ;
        int hashB = permutation[cellX + 1] + cellZ;

        return lerp(
            fadeZ,
            lerp(fadeX, grad(permutation[hashA], localX, localZ), grad(permutation[hashB], localX - 1.0, localZ)),
            lerp(fadeX, grad(permutation[hashA + 1], localX, localZ - 1.0), grad(permutation[hashB + 1], localX - 1.0, localZ - 1.0))
        );
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
    }

    private static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    private static double grad(int hash, double x, double z) {
        switch (hash & 3) {
            case 0: return x + z;
            case 1: return -x + z;
            case 2: return x - z;
            default: return -x - z;
        }
    }
}
