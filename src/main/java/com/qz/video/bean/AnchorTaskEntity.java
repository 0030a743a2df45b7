/*
 * A serializable record of the task page answer, filled through plain setters. The balance and
 * each reward are kept as strings, so nothing here does arithmetic on them. The rows arrive as a
 * list of TaskList, each carrying its own icon, text, reward and status.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The anchor's task page: the rice balance, the mall link and the tasks.
 */
public class AnchorTaskEntity implements Serializable {
    /**
     * A string rather than a number, so it is shown as it came.
     */
    private String gcoin;
    private String anchorMallUrl;
    private List<TaskList> taskList;

    public String getGcoin() {
        return gcoin;
    }

    public void setGcoin(String gcoin) {
        this.gcoin = gcoin;
    }

    public String getAnchorMallUrl() {
        return anchorMallUrl;
    }

    public void setAnchorMallUrl(String anchorMallUrl) {
        this.anchorMallUrl = anchorMallUrl;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    /** One task row; status 1 = done and not claimed, 2 = claimed. */
    public static class TaskList implements Serializable {
        private String icon;
        private String description;
        private String reward;
        /**
         * When this is never set it stays 0, which is neither of the two values the class comment
         * names.
         */
        private int status;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
