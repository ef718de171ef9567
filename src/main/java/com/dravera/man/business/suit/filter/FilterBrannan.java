/*
 * Stretches contrast by 1.3 about 0.5, so 0.8 becomes 0.89. It keeps 70% of the colour, then
 * yellows the image by cutting blue to 85%.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * High contrast, muted and metallic yellow.
 */
public class FilterBrannan extends LookFilter {

    public FilterBrannan(Context context) {
        super(""
                + "    vec3 c = (color - 0.5) * 1.3 + 0.5;\n"
                + "    c = mix(vec3(luma(c)), c, 0.7);\n"
                + "    return c * vec3(1.05, 1.02, 0.85);\n");
    }
}
