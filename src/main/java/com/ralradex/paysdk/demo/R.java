package com.ralradex.paysdk.demo;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int account = 2130837504;
        public static final int btn_default = 2130837505;
        public static final int help = 2130837506;
        public static final int horizontal_line = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int jodoplay_icon_jpoint = 2130837509;
        public static final int login = 2130837510;
        public static final int logo = 2130837511;
        public static final int main_bg = 2130837512;
        public static final int pay = 2130837513;
    }

    public static final class id {
        public static final int account_center = 2131165188;
        public static final int help_description = 2131165189;
        public static final int jodoplay_every_section = 2131165184;
        public static final int pay_center = 2131165187;
        public static final int register_and_login = 2131165185;
        public static final int register_and_login_text = 2131165186;
    }

    public static final class integer {
        public static final int google_play_services_version = 2130968576;
    }

    public static final class layout {
        public static final int demo_main = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int jodoplay_free_jpoint = 2131034113;
    }

    public static final class style {
        public static final int jd_transparent = 2131099648;
    }
}
