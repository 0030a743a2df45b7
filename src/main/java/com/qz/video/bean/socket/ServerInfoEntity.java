package com.qz.video.bean.socket;

import java.io.Serializable;

/**
 * The chat server a room uses.
 */
public class ServerInfoEntity implements Serializable {
}
