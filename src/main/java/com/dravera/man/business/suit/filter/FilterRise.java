/*
 * Gamma 0.8 brightens, so 0.5 becomes about 0.57. Red rises 5%, blue drops 8%, then the result
 * moves 10% towards grey.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * A soft, warm glow.
 */
public class FilterRise extends LookFilter {

    public FilterRise(Context context) {
        super(""
                + "    vec3 c = pow(color, vec3(0.8)) * vec3(1.05, 1.0, 0.92);\n"
                + "    return mix(c, vec3(luma(c)), 0.1);\n");
    }
}
