package com.zenrelia.font.core;

public final class R {
    private R() {
    }


    public static final class attr {
        public static final int flBorderColor = 2130968881;
        public static final int flBorderWidth = 2130968882;
        public static final int flFont = 2130968883;


        private attr() {
        }
    }


    public static final class id {
        public static final int flFontsExtraData = 2131296574;


        private id() {
        }
    }


    public static final class styleable {
        public static final int Fonts_android_textStyle = 0;
        public static final int Fonts_flBorderColor = 1;
        public static final int Fonts_flBorderWidth = 2;
        public static final int Fonts_flFont = 3;
        public static final int[] Fonts = { 16842903, 2130968881, 2130968882, 2130968883 };


        private styleable() {
        }
    }
}
