// Stand-in for material-intro's SimpleSlide: title, description, image, background colours and
// the permissions asked before moving past it.
package com.heinrichreimersoftware.materialintro.slide;

/**
 * A resource id of 0 means the slide has none.
 */
public final class SimpleSlide {

    public final int title;
    public final int description;
    public final int image;
    public final int background;
    public final int backgroundDark;
    public final boolean scrollable;
    public final String[] permissions;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        description = builder.description;
        image = builder.image;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
        scrollable = builder.scrollable;
        permissions = builder.permissions;
    }

    public static final class Builder {
        private int title;
        private int description;
        private int image;
        private int background;
        private int backgroundDark;
        private boolean scrollable;
        private String[] permissions = new String[0];

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder description(int descriptionRes) {
            description = descriptionRes;
            return this;
        }

        public Builder image(int imageRes) {
            image = imageRes;
            return this;
        }

        public Builder background(int backgroundRes) {
            background = backgroundRes;
            return this;
        }

        /**
         * The colour of the button bar.
         */
        public Builder backgroundDark(int backgroundDarkRes) {
            backgroundDark = backgroundDarkRes;
            return this;
        }

        /**
         * Whether the slide's content scrolls.
         */
        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder permissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * This stub builds a slide even when no background was set, unlike material-intro, which
         * throws IllegalArgumentException; show() would then pass resource id 0 to
         * ContextCompat.getColor.
         */
        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
