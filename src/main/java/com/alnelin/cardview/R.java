package com.alnelin.cardview;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f0100f7;
        public static final int cardCornerRadius = 0x7f0100f8;
        public static final int cardElevation = 0x7f0100f9;
        public static final int cardMaxElevation = 0x7f0100fa;
        public static final int cardPreventCornerOverlap = 0x7f0100fc;
        public static final int cardUseCompatPadding = 0x7f0100fb;
        public static final int contentPadding = 0x7f0100fd;
        public static final int contentPaddingBottom = 0x7f010101;
        public static final int contentPaddingLeft = 0x7f0100fe;
        public static final int contentPaddingRight = 0x7f0100ff;
        public static final int contentPaddingTop = 0x7f010100;
        public static final int shadow_end_color = 0x7f010104;
        public static final int shadow_start_color = 0x7f010103;
        public static final int useCompatMode = 0x7f010102;
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f0c0029;
        public static final int cardview_light_background = 0x7f0c002a;
        public static final int cardview_shadow_end_color = 0x7f0c002b;
        public static final int cardview_shadow_start_color = 0x7f0c002c;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f080064;
        public static final int cardview_default_elevation = 0x7f080065;
        public static final int cardview_default_radius = 0x7f080066;
    }

    public static final class string {
        public static final int app_name = 0x7f0700a3;
    }

    public static final class style {
        public static final int CardView = 0x7f0900a0;
        public static final int CardView_Dark = 0x7f0900dd;
        public static final int CardView_Light = 0x7f0900de;
    }

    public static final class styleable {
        public static final int[] CardView = { 0x0101013f, 0x01010140, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardUseCompatPadding, R.attr.cardPreventCornerOverlap, R.attr.contentPadding, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop, R.attr.contentPaddingBottom, R.attr.useCompatMode, R.attr.shadow_start_color, R.attr.shadow_end_color };
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_shadow_end_color = 15;
        public static final int CardView_shadow_start_color = 14;
        public static final int CardView_useCompatMode = 13;
    }
}
