package com.qz.video.chat_new.object.entity;

import java.io.Serializable;

/**
 * The content of a picture or video chat message as it is sent.
 */
public class ChatMediaBean implements Serializable {
    private String url;
    private String filePath;

    public ChatMediaBean(ChatMediaEntity entity) {
        this.url = entity.getUrl();
        this.filePath = entity.getFilePath();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
