package com.qz.video.bean.solo2;

import java.io.Serializable;

/**
 * The answer to a paid call the anchor starts.
 */
public class SoloReverseCallEntity implements Serializable {
}
