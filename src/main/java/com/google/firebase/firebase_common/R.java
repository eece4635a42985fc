package com.google.firebase.firebase_common;

public final class R {
    public static final class attr {
        public static final int font = 2130903298;
        public static final int fontProviderAuthority = 2130903300;
        public static final int fontProviderCerts = 2130903301;
        public static final int fontProviderFetchStrategy = 2130903302;
        public static final int fontProviderFetchTimeout = 2130903303;
        public static final int fontProviderPackage = 2130903304;
        public static final int fontProviderQuery = 2130903305;
        public static final int fontStyle = 2130903306;
        public static final int fontWeight = 2130903308;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034278;
        public static final int notification_icon_bg_color = 2131034279;
        public static final int notification_material_background_media_default_color = 2131034280;
        public static final int primary_text_default_material_dark = 2131034286;
        public static final int ripple_material_light = 2131034294;
        public static final int secondary_text_default_material_dark = 2131034295;
        public static final int secondary_text_default_material_light = 2131034296;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099743;
        public static final int compat_button_inset_vertical_material = 2131099744;
        public static final int compat_button_padding_horizontal_material = 2131099745;
        public static final int compat_button_padding_vertical_material = 2131099746;
        public static final int compat_control_corner_material = 2131099747;
        public static final int notification_action_icon_size = 2131099899;
        public static final int notification_action_text_size = 2131099900;
        public static final int notification_big_circle_margin = 2131099901;
        public static final int notification_content_margin_start = 2131099902;
        public static final int notification_large_icon_height = 2131099903;
        public static final int notification_large_icon_width = 2131099904;
        public static final int notification_main_column_padding_top = 2131099905;
        public static final int notification_media_narrow_margin = 2131099906;
        public static final int notification_right_icon_size = 2131099907;
        public static final int notification_right_side_padding_top = 2131099908;
        public static final int notification_small_icon_background_padding = 2131099909;
        public static final int notification_small_icon_size_as_large = 2131099910;
        public static final int notification_subtext_size = 2131099911;
        public static final int notification_top_pad = 2131099912;
        public static final int notification_top_pad_large_text = 2131099913;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165402;
        public static final int notification_bg = 2131165403;
        public static final int notification_bg_low = 2131165404;
        public static final int notification_bg_low_normal = 2131165405;
        public static final int notification_bg_low_pressed = 2131165406;
        public static final int notification_bg_normal = 2131165407;
        public static final int notification_bg_normal_pressed = 2131165408;
        public static final int notification_icon_background = 2131165409;
        public static final int notification_template_icon_bg = 2131165410;
        public static final int notification_template_icon_low_bg = 2131165411;
        public static final int notification_tile_bg = 2131165412;
        public static final int notify_panel_notification_icon_bg = 2131165413;
    }

    public static final class id {
        public static final int action0 = 2131230759;
        public static final int action_container = 2131230767;
        public static final int action_divider = 2131230769;
        public static final int action_image = 2131230770;
        public static final int action_text = 2131230776;
        public static final int actions = 2131230777;
        public static final int async = 2131230785;
        public static final int blocking = 2131230794;
        public static final int cancel_action = 2131230814;
        public static final int chronometer = 2131230827;
        public static final int end_padder = 2131230868;
        public static final int forever = 2131230903;
        public static final int icon = 2131230910;
        public static final int icon_group = 2131230911;
        public static final int info = 2131230922;
        public static final int italic = 2131230925;
        public static final int line1 = 2131230933;
        public static final int line3 = 2131230934;
        public static final int media_actions = 2131230958;
        public static final int normal = 2131230979;
        public static final int notification_background = 2131230980;
        public static final int notification_main_column = 2131230981;
        public static final int notification_main_column_container = 2131230982;
        public static final int right_icon = 2131231012;
        public static final int right_side = 2131231013;
        public static final int status_bar_latest_event_content = 2131231070;
        public static final int text = 2131231080;
        public static final int text2 = 2131231081;
        public static final int time = 2131231091;
        public static final int title = 2131231092;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296264;
        public static final int status_bar_notification_info_maxnum = 2131296272;
    }

    public static final class layout {
        public static final int notification_action = 2131427429;
        public static final int notification_action_tombstone = 2131427430;
        public static final int notification_media_action = 2131427431;
        public static final int notification_media_cancel_action = 2131427432;
        public static final int notification_template_big_media = 2131427433;
        public static final int notification_template_big_media_custom = 2131427434;
        public static final int notification_template_big_media_narrow = 2131427435;
        public static final int notification_template_big_media_narrow_custom = 2131427436;
        public static final int notification_template_custom_big = 2131427437;
        public static final int notification_template_icon_group = 2131427438;
        public static final int notification_template_lines_media = 2131427439;
        public static final int notification_template_media = 2131427440;
        public static final int notification_template_media_custom = 2131427441;
        public static final int notification_template_part_chronometer = 2131427442;
        public static final int notification_template_part_time = 2131427443;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689532;
        public static final int status_bar_notification_info_overflow = 2131689598;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755343;
        public static final int TextAppearance_Compat_Notification_Info = 2131755344;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755345;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755346;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755347;
        public static final int TextAppearance_Compat_Notification_Media = 2131755348;
        public static final int TextAppearance_Compat_Notification_Time = 2131755349;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755350;
        public static final int TextAppearance_Compat_Notification_Title = 2131755351;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755352;
        public static final int Widget_Compat_NotificationActionContainer = 2131755519;
        public static final int Widget_Compat_NotificationActionText = 2131755520;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903298, 2130903306, 2130903307, 2130903308, 2130903658};
    }
}
