package com.dev.module_bdy_handwritting;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static int btnPhoto = 2131230888;

        public static int et_word1 = 2131231047;

        public static int et_word2 = 2131231048;

        public static int image_back = 2131231118;

        public static int top = 2131231732;
    }

    public static final class layout {

        private layout() {}

        public static int module_bdy_handwriting_xukun_activity_handwriting = 2131427602;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int module_handwriting_xukun_ic_fh = 2131624152;
    }

    public static final class string {

        private string() {}

        public static int hello_blank_fragment = 2131820940;
    }
}
