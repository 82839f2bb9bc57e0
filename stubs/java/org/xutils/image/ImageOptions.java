/* Stand-in for xUtils 3 (org.xutils.image.ImageOptions): display options for x.image(), written from this project's calls. */
package org.xutils.image;

public class ImageOptions {
    private boolean fadeIn;
    private boolean circular;

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isCircular() {
        return circular;
    }

    /**
     * Holds only fade-in and circular; xUtils' own builder also sets sizes and placeholders.
     */
    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
