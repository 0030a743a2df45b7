package com.qz.video.chat_new.object.entity;

import com.qz.video.oss.OssUploadResult;
import java.io.Serializable;

/**
 * A picture or video of a chat message: its uploaded url and, on the sender's device, the local
 * file.
 */
public class ChatMediaEntity implements Serializable {
    private String url;
    private String filePath;

    public ChatMediaEntity() {
    }

    public ChatMediaEntity(OssUploadResult result) {
        this.url = result.getUrl();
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
