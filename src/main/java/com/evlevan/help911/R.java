package com.evlevan.help911;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bt_normal=0x7f020000;
        public static final int bt_pressed=0x7f020001;
        public static final int buttons=0x7f020002;
        public static final int homescreen=0x7f020003;
        public static final int ic_launcher=0x7f020004;
    }
    public static final class id {
        public static final int action_settings=0x7f090012;
        public static final int bt_aboutus=0x7f090011;
        public static final int bt_reset=0x7f09000a;
        public static final int bt_submit=0x7f09000b;
        public static final int checkBox1=0x7f09000d;
        public static final int checkBox2=0x7f09000e;
        public static final int checkBox3=0x7f09000f;
        public static final int et_name=0x7f090005;
        public static final int et_phone=0x7f090008;
        public static final int optionalText=0x7f090010;
        public static final int tableLayout1=0x7f09000c;
        public static final int tableRow1=0x7f090002;
        public static final int tableRow2=0x7f090004;
        public static final int tableRow3=0x7f090006;
        public static final int tableRow4=0x7f090009;
        public static final int tableRow5=0x7f090003;
        public static final int textView1=0x7f090000;
        public static final int textView2=0x7f090001;
        public static final int textView3=0x7f090007;
    }
    public static final class layout {
        public static final int activity_aboutus=0x7f030000;
        public static final int activity_firstrun=0x7f030001;
        public static final int activity_home=0x7f030002;
    }
    public static final class menu {
        public static final int home=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
