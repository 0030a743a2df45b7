package lib.media.picker.data.model;

/**
 * A local picture or video picked for a chat message. The image picker fills path and type;
 * the video picker fills filePath, thumbPath, duration (ms) and mediaType (2 = video).
 */
public class MediaItem {
    private String path;
    private String filePath;
    private String thumbPath;
    private long duration;
    private int type;
    private int mediaType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
