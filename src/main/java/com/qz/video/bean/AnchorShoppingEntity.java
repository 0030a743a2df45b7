package com.qz.video.bean;

import java.io.Serializable;

/**
 * A goods item an anchor sells in the room.
 */
public class AnchorShoppingEntity implements Serializable {
}
