package com.qz.video.bean;

import java.io.Serializable;

/**
 * The answer to an account-id lookup.
 */
public class RetrieveIdResultBean implements Serializable {
}
