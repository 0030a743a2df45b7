package com.lorvedor.module.livestudio.bean.message;

/**
 * A top-rank viewer entering the room; type 1 = total ranking, 10 = year ranking. The content
 * holds the name, which is highlighted.
 */
public class EnterRoomRunWayEntity {
    private String name;
    private String content;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
