package com.qz.video.bean.pay;

import java.io.Serializable;

/**
 * The result of joining a fans group.
 */
public class BuyFanResultEntity implements Serializable {
}
