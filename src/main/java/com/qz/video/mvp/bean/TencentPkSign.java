package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * The TRTC signature for a PK link.
 */
public class TencentPkSign implements Serializable {
}
