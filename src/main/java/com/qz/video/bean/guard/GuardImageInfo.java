package com.qz.video.bean.guard;

import java.io.Serializable;
import java.util.List;

/**
 * The guardian images an anchor can pick from; hideImage is set when the anchor hides them.
 */
public class GuardImageInfo implements Serializable {
    private boolean isHideImage;
    private List<Images> images;

    public boolean isHideImage() {
        return isHideImage;
    }

    public void setIsHideImage(boolean isHideImage) {
        this.isHideImage = isHideImage;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }
}
