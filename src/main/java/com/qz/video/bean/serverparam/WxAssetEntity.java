package com.qz.video.bean.serverparam;

import java.io.Serializable;

/**
 * The WeChat recharge entry of the app config.
 */
public class WxAssetEntity implements Serializable {
    public String name;
    public String content;
    public String url;
}
