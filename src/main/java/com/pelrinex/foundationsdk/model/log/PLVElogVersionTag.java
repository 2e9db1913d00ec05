package com.pelrinex.foundationsdk.model.log;

/**
 * The tags an error log's version carries: the platform, the device, the framework and the
 * project, each with the code written into the version and the name written into its own field.
 */
public class PLVElogVersionTag {
    private PLVElogVersionTag() {
    }

    public enum VersionInfo {
        PLATFORMA_ANDROID("1", "android"),
        DEVICE_TYPE_PHONE("1", "phone"),
        FRAMEWORK_ORIGIN("1", "origin"),
        PROJECT_LIVE_SCENE("3", "live-scene");

        private final String code;
        private final String content;

        VersionInfo(String code, String content) {
            this.code = code;
            this.content = content;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }
    }
}
