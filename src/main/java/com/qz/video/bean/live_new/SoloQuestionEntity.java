package com.qz.video.bean.live_new;

import java.io.Serializable;

/**
 * A paid question: its text and price in coins.
 */
public class SoloQuestionEntity implements Serializable {
    private String title;
    private int price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
