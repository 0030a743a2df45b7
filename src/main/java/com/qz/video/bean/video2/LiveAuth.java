package com.qz.video.bean.video2;

import java.io.Serializable;

/**
 * What the user still lacks to go live; each field is 0 = missing, 1 = in review, 2 = done.
 */
public class LiveAuth implements Serializable {
    public int bindPhone;
    public int certification;
    public int imageVideo;
}
