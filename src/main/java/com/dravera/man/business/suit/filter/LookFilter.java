/*
 * Builds each app filter's fragment shader by pasting its look body between a shared prelude and a
 * main function. That source goes to GPUImageFilter along with the library's pass-through vertex
 * shader.
 */
package com.dravera.man.business.suit.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * What the app's own filters share: the frame of the fragment shader. Each filter gives the body
 * of {@code vec3 look(vec3 color)}, which turns a pixel's colour (0 to 1 a channel) into the new
 * one; it may read {@code textureCoordinate} and use {@code luma} and {@code vignette}. The result
 * is clamped and the pixel's alpha kept.
 */
class LookFilter extends GPUImageFilter {

    LookFilter(String look) {
        // The names textureCoordinate and inputImageTexture must stay as they are, since they link
        // to GPUImageFilter's vertex shader and texture binding. The body is pasted verbatim, so
        // it must be whole GLSL statements ending in a return, and mistakes only show when the GPU
        // compiles the shader. luma uses the Rec. 601 weights. The vignette falls off with squared
        // distance, so halfway along an edge it gives 1 - strength / 2.
        super(NO_FILTER_VERTEX_SHADER, ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "float luma(vec3 c) {\n"
                + "    return dot(c, vec3(0.299, 0.587, 0.114));\n"
                + "}\n"
                // 1 at the centre, falling to 1 - strength in the corners
                + "float vignette(float strength) {\n"
                + "    vec2 d = textureCoordinate - 0.5;\n"
                + "    return 1.0 - strength * 2.0 * dot(d, d);\n"
                + "}\n"
                + "vec3 look(vec3 color) {\n"
                + look
                + "}\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(clamp(look(color.rgb), 0.0, 1.0), color.a);\n"
                + "}\n");
    }
}
