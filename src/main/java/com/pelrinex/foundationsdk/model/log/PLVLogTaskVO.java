/*
 * Holds a parsed response envelope of code, status, message, an encryption flag and a payload
 * whose nested DataBean lists TaskBean entries, each with start and end times plus channel and
 * viewer id lists. The payload field is typed Object, so setData accepts anything, while getData
 * presents it as a DataBean and creates an empty one on first read when nothing was set.
 * TaskBean.copy gives a new TaskBean holding the same field values.
 */
package com.pelrinex.foundationsdk.model.log;

import java.util.List;

import javax.annotation.Nullable;

public class PLVLogTaskVO {

    private Integer code;
    /**
     * Typed Object rather than DataBean, so getData's cast throws ClassCastException if some other
     * value, such as a String, was stored through setData.
     */
    private Object data;
    private String status;
    private String message;
    /**
     * No setter exists here, so the shown code leaves it at its default false.
     */
    private boolean encryption;


    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        // On null an empty DataBean is stored and returned, so later calls see the same instance;
        // getDataObj skips this and can return null.
        if (this.data == null) {
            this.data = new DataBean();
        }
        return (DataBean) this.data;
    }

    public Object getDataObj() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PLVLogTaskVO{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", encryption=" + encryption +
                '}';
    }

    public static class DataBean {

        private List<TaskBean> tasks;

        /**
         * Null until setTasks is called, so check before iterating.
         */
        public @Nullable List<TaskBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TaskBean> tasks) {
            this.tasks = tasks;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "tasks=" + tasks +
                    '}';
        }

        public static class TaskBean {

            private Long startTime;
            private Long endTime;
            private List<String> channelIds;
            private List<String> viewerIds;

            public Long getStartTime() {
                return startTime;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public List<String> getChannelIds() {
                return channelIds;
            }

            public void setChannelIds(List<String> channelIds) {
                this.channelIds = channelIds;
            }

            public List<String> getViewerIds() {
                return viewerIds;
            }

            public void setViewerIds(List<String> viewerIds) {
                this.viewerIds = viewerIds;
            }

            public TaskBean copy() {
                // Shallow copy: both beans share the same channel and viewer list objects, so
                // changing a list through one shows through the other.
                TaskBean copy = new TaskBean();
                copy.setStartTime(this.startTime);
                copy.setEndTime(this.endTime);
                copy.setChannelIds(this.channelIds);
                copy.setViewerIds(this.viewerIds);
                return copy;
            }

            @Override
            public String toString() {
                return "TaskBean{" +
                        "startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", channelIds=" + channelIds +
                        ", viewerIds=" + viewerIds +
                        '}';
            }
        }
    }
}
