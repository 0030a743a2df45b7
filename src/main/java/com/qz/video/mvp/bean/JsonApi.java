package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * A generic answer wrapper of the gw requests.
 */
public class JsonApi<T> implements Serializable {
}
