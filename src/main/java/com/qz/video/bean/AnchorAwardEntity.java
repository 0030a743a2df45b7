package com.qz.video.bean;

import java.io.Serializable;

/**
 * The reward of an anchor task.
 */
public class AnchorAwardEntity implements Serializable {
}
