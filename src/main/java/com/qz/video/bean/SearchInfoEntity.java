package com.qz.video.bean;

import java.io.Serializable;

/**
 * The answer of a search.
 */
public class SearchInfoEntity implements Serializable {
}
