/*
 * Holds a fixed set of color, depth and stencil bit sizes, a sample count and a coverage flag; the
 * constructor copies all eight arguments into final public fields without any range checks.
 */
package com.dalretec.gbd;

public class EglConfig {

    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;
    public final int depth;
    public final int stencil;
    public final int samples;
    public final boolean coverageSampling;

    public EglConfig(int red, int green, int blue, int alpha,
            int depth, int stencil, int samples, boolean coverageSampling) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.depth = depth;
        this.stencil = stencil;
        this.samples = samples;
        this.coverageSampling = coverageSampling;
    }
}
