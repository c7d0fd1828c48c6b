/*
 * Shared random-number helper backed by one static Random.
 */
package com.dalretec.gbd.math;

import java.util.Random;

public class MathUtils {

    private static final Random random = new Random();

    //0到n之间的整数，包括n
    public static int random(int n) {
        // random(3) returns 0 to 3; n must be at least 0, since nextInt throws for a bound below
        // 1.
        return random.nextInt(n + 1);
    }
}
