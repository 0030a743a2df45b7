package com.qz.video.bean.socket;

import java.io.Serializable;

/**
 * The chat server's answer to a status request.
 */
public class ChatStatusEntity implements Serializable {
}
