/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), the SVGA animation renderer, which no
 * registry here serves: a plain stand-in that renders no frames. SVGACallback: told when playback pauses,
 * steps to a frame, or has finished.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onStep(int frame, double percentage);
}
