/*
 * Lifts black to a dark pink (0.10, 0.04, 0.08), dims white slightly, then pushes colour 15%
 * further from grey.
 */
package com.dravera.man.business.suit.filter;

import android.content.Context;

/**
 * Faded, pink-tinted shadows and a little more colour.
 */
public class Filter1977 extends LookFilter {

    public Filter1977(Context context) {
        super(""
                + "    vec3 c = mix(vec3(0.10, 0.04, 0.08), vec3(1.0, 0.95, 0.95), color);\n"
                + "    return mix(vec3(luma(c)), c, 1.15);\n");
    }
}
