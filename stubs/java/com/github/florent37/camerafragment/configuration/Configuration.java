// Stand-in for the camerafragment library (com.github.florent37:camerafragment, not on Maven Central):
// the device camera is not on this machine, so the fragment shows an empty black preview and takes
// no photo; only the members the program calls are here.
package com.github.florent37.camerafragment.configuration;

public final class Configuration {
    private int camera;
    private int mediaQuality;

    public int getCamera() {
        return camera;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            configuration.mediaQuality = mediaQuality;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
