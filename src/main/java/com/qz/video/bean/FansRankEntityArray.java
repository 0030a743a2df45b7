package com.qz.video.bean;

import java.io.Serializable;

/**
 * A page of a fans group ranking.
 */
public class FansRankEntityArray implements Serializable {
}
