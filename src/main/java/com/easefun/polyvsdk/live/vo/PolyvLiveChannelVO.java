/*
 * Holds a live channel's settings and its pre-live advert as read-only values. The outer class
 * exposes getters only, so a field never assigned reads as its start value: advertType NONE, the
 * ints 0 and the strings null. The nested ADMatter describes one advert: nine values fixed by its
 * constructor, plus four report addresses set afterwards through setters.
 */
package com.easefun.polyvsdk.live.vo;

/**
 * A live channel's settings as the player reads them: the channel and the advert shown before the
 * live starts (an image or a clip, its size, link and length, and the addresses its showing and
 * clicking are reported to).
 */
public class PolyvLiveChannelVO {

    /**
     * NONE is the start value of advertType, so a channel with no advert given reports NONE rather
     * than null.
     */
    public enum AdvertType {
        NONE, IMAGE, FLV
    }

    private String userId;
    private String channelId;
    private AdvertType advertType = AdvertType.NONE;
    private String advertImage;
    private String advertFlvUrl;
    private String advertHref;
    /**
     * advertWidth and advertHeight are plain ints, so an unset size reads as 0, not null; check
     * for this before scaling by them.
     */
    private int advertWidth;
    private int advertHeight;
    /** Seconds. */
    private int advertDuration;
    /**
     * The head and stop pairs each hold one show address and one click address. The outer class
     * and ADMatter both carry these same four names.
     */
    private String headAdvertShowUrl;
    private String headAdvertClickUrl;
    private String stopAdvertShowUrl;
    private String stopAdvertClickUrl;

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public AdvertType getAdvertType() {
        return advertType;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getAdvertFlvUrl() {
        return advertFlvUrl;
    }

    public String getAdvertHref() {
        return advertHref;
    }

    public int getAdvertWidth() {
        return advertWidth;
    }

    public int getAdvertHeight() {
        return advertHeight;
    }

    public int getAdvertDuration() {
        return advertDuration;
    }

    public String getHeadAdvertShowUrl() {
        return headAdvertShowUrl;
    }

    public String getHeadAdvertClickUrl() {
        return headAdvertClickUrl;
    }

    public String getStopAdvertShowUrl() {
        return stopAdvertShowUrl;
    }

    public String getStopAdvertClickUrl() {
        return stopAdvertClickUrl;
    }

    /** One advert as it is shown: what a tap opens, its size, picture and length. */
    public static class ADMatter {
        /**
         * The nine values below are final and set only by the constructor. The four report
         * addresses after them stay mutable.
         */
        private final String addrUrl;
        private final int height;
        private final String location;
        private final int sort;
        private final int width;
        private final long startTime;
        private final String status;
        private final String matterUrl;
        private final int timeSize;
        /**
         * These are not among the constructor's arguments and stay null until the matching setter
         * runs.
         */
        private String headAdvertShowUrl;
        private String headAdvertClickUrl;
        private String stopAdvertShowUrl;
        private String stopAdvertClickUrl;

        /**
         * Arguments are positional: height comes second and width fifth, and several are Strings,
         * so a swapped pair still compiles and only shows up as wrong values.
         */
        public ADMatter(String addrUrl, int height, String location, int sort, int width, long startTime,
                        String status, String matterUrl, int timeSize) {
            this.addrUrl = addrUrl;
            this.height = height;
            this.location = location;
            this.sort = sort;
            this.width = width;
            this.startTime = startTime;
            this.status = status;
            this.matterUrl = matterUrl;
            this.timeSize = timeSize;
        }

        public String getAddrUrl() {
            return addrUrl;
        }

        public int getHeight() {
            return height;
        }

        public String getLocation() {
            return location;
        }

        public int getSort() {
            return sort;
        }

        public int getWidth() {
            return width;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getMatterUrl() {
            return matterUrl;
        }

        public int getTimeSize() {
            return timeSize;
        }

        public String getHeadAdvertShowUrl() {
            return headAdvertShowUrl;
        }

        /**
         * The setters do no checks, and passing null clears an address.
         */
        public void setHeadAdvertShowUrl(String headAdvertShowUrl) {
            this.headAdvertShowUrl = headAdvertShowUrl;
        }

        public String getHeadAdvertClickUrl() {
            return headAdvertClickUrl;
        }

        public void setHeadAdvertClickUrl(String headAdvertClickUrl) {
            this.headAdvertClickUrl = headAdvertClickUrl;
        }

        public String getStopAdvertShowUrl() {
            return stopAdvertShowUrl;
        }

        public void setStopAdvertShowUrl(String stopAdvertShowUrl) {
            this.stopAdvertShowUrl = stopAdvertShowUrl;
        }

        public String getStopAdvertClickUrl() {
            return stopAdvertClickUrl;
        }

        public void setStopAdvertClickUrl(String stopAdvertClickUrl) {
            this.stopAdvertClickUrl = stopAdvertClickUrl;
        }
    }
}
