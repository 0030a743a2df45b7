/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), the SVGA animation renderer, which no
 * registry here serves: a plain stand-in that renders no frames. SVGAVideoEntity: a parsed animation;
 * the stand-in's has no frames.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String cacheKey;

    SVGAVideoEntity(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
