/*
 * Wraps one list of TopicEntity items with a getter and setter; the list stays null until set and
 * is stored as given, with no copy.
 */
package com.qz.video.bean;

import com.talteren.network.response.TopicEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The video topics (categories) of the home page.
 */
public class TopicEntityArray implements Serializable {
    private List<TopicEntity> topics;

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity> topics) {
        this.topics = topics;
    }
}
