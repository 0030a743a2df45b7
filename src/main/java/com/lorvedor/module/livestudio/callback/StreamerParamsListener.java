/*
 * Callbacks that deliver either a StreamerParams object or a single streamer URL string.
 */
package com.lorvedor.module.livestudio.callback;

import com.lorvedor.evlivemodule.StreamerParams;

public interface StreamerParamsListener {
    void onStreamerParams(StreamerParams params);

    void onStreamerUrl(String url);
}
