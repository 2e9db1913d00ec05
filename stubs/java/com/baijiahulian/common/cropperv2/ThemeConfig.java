// Stand-in for Baijiahulian's image album and cropper library (see BJCommonImageCropHelper): the
// look of its album screen.
package com.baijiahulian.common.cropperv2;

public class ThemeConfig {
    public final int screenOrientation;
    public final int mainElementsColor;

    private ThemeConfig(Builder builder) {
        screenOrientation = builder.screenOrientation;
        mainElementsColor = builder.mainElementsColor;
    }

    public static class Builder {
        private int screenOrientation;
        private int mainElementsColor;

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setMainElementsColor(int mainElementsColor) {
            this.mainElementsColor = mainElementsColor;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
