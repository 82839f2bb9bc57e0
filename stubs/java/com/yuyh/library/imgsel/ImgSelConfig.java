/* Stand-in for imgsel's ImgSelConfig: the picture picker's settings, made with its Builder. */
package com.yuyh.library.imgsel;

import java.io.Serializable;

public class ImgSelConfig implements Serializable {

    public boolean multiSelect;
    public boolean needCamera;
    public int maxNum;
    public String title;
    public ImageLoader loader;

    public static class Builder {
        private final ImgSelConfig config = new ImgSelConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
            config.multiSelect = true;
            config.needCamera = true;
            config.maxNum = 9;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        // The colours and back icon of the real picker's screen; the stand-in keeps its plain look.

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        /**
         * Returns the one config that the setters edit, so later setter calls still change it; the
         * library's build makes a new ImgSelConfig.
         */
        public ImgSelConfig build() {
            return config;
        }
    }
}
