package com.qz.video.bean;

import java.io.Serializable;

/**
 * The VIP centre of the signed-in user.
 */
public class VipCenterBean implements Serializable {
}
