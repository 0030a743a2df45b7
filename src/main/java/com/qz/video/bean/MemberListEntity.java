package com.qz.video.bean;

import java.io.Serializable;

/**
 * A page of group members.
 */
public class MemberListEntity implements Serializable {
}
