package com.qz.video.bean;

import java.io.Serializable;

/**
 * A clip to publish (LotusApi.publishVideo): length, cover, play address, price, free time, place and text.
 */
public class VideoPushBean implements Serializable {
    public int duration;
    public String thumb = "";
    public String playUrl = "";
    public int price;
    public String location = "";
    public int freeTime;
    public String desc = "";
}
