/*
 * Holds one package tool's id, counts, texts and icon, plus two fields the app sets itself, and
 * maps the type code to a string resource for display. getTypeTextRes is the only method with
 * logic; every other method is a plain getter or setter without checks.
 */
package com.qz.video.bean.gift;

import com.rose.lily.R;
import java.io.Serializable;

/**
 * A tool of the viewer's package. type 3 = mount, 6 = time limited, 7 = fragment (use_number of
 * them compose into binary_value), 13 = rename card; selectedNumber and checked are set by the app.
 */
public class PackageToolEntity implements Serializable {
    private int tool_id;
    private int type;
    private int number;
    private int use_number;
    /**
     * Set by the app, so it starts at 0 for every tool; nothing here keeps it between 0 and
     * number.
     */
    private int selectedNumber;
    private String tool_name;
    private String desc;
    private String icon_url;
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String limit_end_time;
    private String target_value;
    /**
     * The composed result for a fragment tool; null until set.
     */
    private BinaryValueEntity binary_value;
    /**
     * A selection flag the app sets; false by default.
     */
    private boolean checked;

    /** The text naming this tool's type. */
    public int getTypeTextRes() {
        // Example: type 7 gives R.string.txt_tool_type7 and type 13 gives R.string.rename_card.
        // Codes 11, 12, 15, 16, anything above 17 and anything below 1, including the default 0,
        // fall through to txt_tool_type0, so a new type code needs its own case here to get its
        // own label.
        switch (type) {
            case 13:
                return R.string.rename_card;
            case 14:
                return R.string.treasure_chest;
            case 17:
                return R.string.run_way_horn;
            case 1:
                return R.string.txt_tool_type1;
            case 2:
                return R.string.txt_tool_type2;
            case 3:
                return R.string.txt_tool_type3;
            case 4:
                return R.string.txt_tool_type4;
            case 5:
                return R.string.txt_tool_type5;
            case 6:
                return R.string.txt_tool_type6;
            case 7:
                return R.string.txt_tool_type7;
            case 8:
                return R.string.tool_bean;
            case 9:
                return R.string.tool_boardcast;
            case 10:
                return R.string.help_top_ticket;
            default:
                return R.string.txt_tool_type0;
        }
    }

    public int getTool_id() {
        return tool_id;
    }

    public void setTool_id(int tool_id) {
        this.tool_id = tool_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUse_number() {
        return use_number;
    }

    public void setUse_number(int use_number) {
        this.use_number = use_number;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public String getTool_name() {
        return tool_name;
    }

    public void setTool_name(String tool_name) {
        this.tool_name = tool_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getLimit_end_time() {
        return limit_end_time;
    }

    public void setLimit_end_time(String limit_end_time) {
        this.limit_end_time = limit_end_time;
    }

    public String getTarget_value() {
        return target_value;
    }

    public void setTarget_value(String target_value) {
        this.target_value = target_value;
    }

    public BinaryValueEntity getBinary_value() {
        return binary_value;
    }

    public void setBinary_value(BinaryValueEntity binary_value) {
        this.binary_value = binary_value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
