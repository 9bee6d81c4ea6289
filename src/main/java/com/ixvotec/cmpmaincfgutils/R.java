package com.ixvotec.cmpmaincfgutils;

public final class R {

    public static final class attr {
        public static final int font = 2130837510;
        public static final int fontProviderAuthority = 2130837511;
        public static final int fontProviderCerts = 2130837512;
        public static final int fontProviderFetchStrategy = 2130837513;
        public static final int fontProviderFetchTimeout = 2130837514;
        public static final int fontProviderPackage = 2130837515;
        public static final int fontProviderQuery = 2130837516;
        public static final int fontStyle = 2130837517;
        public static final int fontWeight = 2130837518;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968590;
        public static final int notification_icon_bg_color = 2130968591;
        public static final int primary_text_default_material_dark = 2130968593;
        public static final int ripple_material_light = 2130968594;
        public static final int secondary_text_default_material_dark = 2130968595;
        public static final int secondary_text_default_material_light = 2130968596;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099705;
        public static final int notification_bg = 2131099706;
        public static final int notification_bg_low = 2131099707;
        public static final int notification_bg_low_normal = 2131099708;
        public static final int notification_bg_low_pressed = 2131099709;
        public static final int notification_bg_normal = 2131099710;
        public static final int notification_bg_normal_pressed = 2131099711;
        public static final int notification_icon_background = 2131099712;
        public static final int notification_template_icon_bg = 2131099713;
        public static final int notification_template_icon_low_bg = 2131099714;
        public static final int notification_tile_bg = 2131099715;
        public static final int notify_panel_notification_icon_bg = 2131099716;
    }

    public static final class id {
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165189;
        public static final int async = 2131165194;
        public static final int blocking = 2131165197;
        public static final int chronometer = 2131165204;
        public static final int forever = 2131165208;
        public static final int icon = 2131165211;
        public static final int icon_group = 2131165212;
        public static final int info = 2131165214;
        public static final int italic = 2131165215;
        public static final int line1 = 2131165224;
        public static final int line3 = 2131165225;
        public static final int none = 2131165235;
        public static final int normal = 2131165236;
        public static final int notification_background = 2131165237;
        public static final int notification_main_column = 2131165238;
        public static final int notification_main_column_container = 2131165239;
        public static final int right_icon = 2131165240;
        public static final int right_side = 2131165241;
        public static final int text = 2131165245;
        public static final int text2 = 2131165246;
        public static final int time = 2131165247;
        public static final int title = 2131165249;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230722;
    }

    public static final class layout {
        public static final int notification_action = 2131296275;
        public static final int notification_action_tombstone = 2131296276;
        public static final int notification_template_custom_big = 2131296283;
        public static final int notification_template_icon_group = 2131296284;
        public static final int notification_template_part_chronometer = 2131296288;
        public static final int notification_template_part_time = 2131296289;
    }

    public static final class string {
        public static final int app_name = 2131427328;
        public static final int status_bar_notification_info_overflow = 2131427366;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492865;
        public static final int TextAppearance_Compat_Notification_Info = 2131492866;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492868;
        public static final int TextAppearance_Compat_Notification_Time = 2131492871;
        public static final int TextAppearance_Compat_Notification_Title = 2131492873;
        public static final int Widget_Compat_NotificationActionContainer = 2131492878;
        public static final int Widget_Compat_NotificationActionText = 2131492879;
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
