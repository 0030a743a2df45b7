package com.qz.video.bean;

import java.io.Serializable;

/**
 * A member of a fans group.
 */
public class FansMemberEntity implements Serializable {
}
