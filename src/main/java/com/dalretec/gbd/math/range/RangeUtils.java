/*
 * Checks whether two inclusive integer ranges share at least one value.
 */
package com.dalretec.gbd.math.range;

public class RangeUtils {

    public static final boolean overlaps(int start1, int end1,
            int start2, int end2) {
        // Touching ends count: [1,3] and [3,5] overlap since 1<=5 and 3>=3.
        return start1 <= end2 && end1 >= start2;
    }

}
