// Stand-in for material-intro's SimpleSlide: title, description, image, background colours and
// the permissions asked before moving past it.
package com.heinrichreimersoftware.materialintro.b;

/**
 * SimpleSlide. A resource id of 0 means the slide has none.
 */
public final class c_2 {

    public final int title;
    public final int description;
    public final int image;
    public final int background;
    public final int backgroundDark;
    public final boolean scrollable;
    public final String[] permissions;

    private c_2(a_2 builder) {
        title = builder.title;
        description = builder.description;
        image = builder.image;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
        scrollable = builder.scrollable;
        permissions = builder.permissions;
    }

    /**
     * SimpleSlide.Builder.
     */
    public static final class a_2 {
        private int title;
        private int description;
        private int image;
        private int background;
        private int backgroundDark;
        private boolean scrollable;
        private String[] permissions = new String[0];

        /**
         * title(@StringRes int).
         */
        public a_2 c(int titleRes) {
            title = titleRes;
            return this;
        }

        /**
         * description(@StringRes int).
         */
        public a_2 d(int descriptionRes) {
            description = descriptionRes;
            return this;
        }

        /**
         * image(@DrawableRes int).
         */
        public a_2 e(int imageRes) {
            image = imageRes;
            return this;
        }

        /**
         * background(@ColorRes int).
         */
        public a_2 a(int backgroundRes) {
            background = backgroundRes;
            return this;
        }

        /**
         * backgroundDark(@ColorRes int): the colour of the button bar.
         */
        public a_2 b(int backgroundDarkRes) {
            backgroundDark = backgroundDarkRes;
            return this;
        }

        /**
         * scrollable(boolean): whether the slide's content scrolls.
         */
        public a_2 a(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * permissions(String[]).
         */
        public a_2 a(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * build().
         */
        public c_2 a() {
            return new c_2(this);
        }
    }
}
