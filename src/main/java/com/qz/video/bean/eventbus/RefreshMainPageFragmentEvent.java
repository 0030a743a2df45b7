package com.qz.video.bean.eventbus;

import java.io.Serializable;

/**
 * Asks the visible main page to reload.
 */
public class RefreshMainPageFragmentEvent implements Serializable {
}
