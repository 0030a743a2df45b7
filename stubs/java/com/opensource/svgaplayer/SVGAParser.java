/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), the SVGA animation renderer, which no
 * registry here serves: a plain stand-in that renders no frames. SVGAParser: decoding closes the
 * stream if asked and answers, on the main thread, with an animation that has no frames.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private static final SVGAParser SHARE = new SVGAParser();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }

    public static SVGAParser shareParser() {
        return SHARE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromInputStream(InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(new SVGAVideoEntity(cacheKey));
                }
            }
        });
    }
}
