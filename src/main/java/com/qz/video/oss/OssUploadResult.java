package com.qz.video.oss;

import java.io.Serializable;

/**
 * What the upload callback server answered for a file put to OSS: its url, stored name, type and
 * size in bytes.
 */
public class OssUploadResult implements Serializable {
    private String url;
    private String filename;
    private String mimeType;
    private int size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
