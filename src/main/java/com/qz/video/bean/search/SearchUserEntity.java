package com.qz.video.bean.search;

import java.io.Serializable;

/**
 * A user found by the search.
 */
public class SearchUserEntity implements Serializable {
}
