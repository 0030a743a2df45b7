package com.qz.video.bean;

import java.io.Serializable;

/**
 * An anchor of a guild.
 */
public class GuildManagementBean implements Serializable {
}
