package au.com.drabenix.fadingEdgeView;

public final class R {
    public static final class attr {
        public static final int bottomFade = 2130772043;
        public static final int colorFade = 2130772045;
        public static final int heightFade = 2130772046;
        public static final int topFade = 2130772044;
    }

    public static final class styleable {
        public static final int FadingEdgeView_bottomFade = 0;
        public static final int FadingEdgeView_colorFade = 2;
        public static final int FadingEdgeView_heightFade = 3;
        public static final int FadingEdgeView_topFade = 1;
        public static final int[] FadingEdgeView = new int[]{2130772043, 2130772044, 2130772045, 2130772046};
    }
}
