package com.dev.module_bdytranslate;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034152;
        public static int white = 2131035130;

        private color() {
        }
    }

    public static final class string {
        public static int hello_blank_fragment = 2131820940;

        private string() {
        }
    }
}
