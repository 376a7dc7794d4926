package androidx.test.core;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static int view_tree_lifecycle_owner = 2131232063;
    }

    public static final class style {

        private style() {}

        /** 对话框主题（白色背景） */
        public static int WhiteBackgroundDialogTheme = 2131886890;

        /** 全屏主题（白色背景） */
        public static int WhiteBackgroundTheme = 2131886891;
    }
}
