package com.qz.video.bean.guard;

import com.talteren.network.bean.Manager;
import java.io.Serializable;
import java.util.List;

/**
 * The room managers and super managers of the signed-in anchor.
 */
public class GuardManager implements Serializable {
    public List<Manager> managers;
    public List<Manager> superManagers;
}
