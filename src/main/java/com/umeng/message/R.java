package com.umeng.message;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099841;
        public static final int emui_color_gray_10 = 2131099842;
        public static final int emui_color_gray_7 = 2131099843;
        public static final int upsdk_color_gray_1 = 2131100054;
        public static final int upsdk_color_gray_10 = 2131100055;
        public static final int upsdk_color_gray_7 = 2131100056;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689588;
        public static final int hms_abort = 2131689740;
        public static final int hms_abort_message = 2131689741;
        public static final int hms_bindfaildlg_message = 2131689742;
        public static final int hms_bindfaildlg_title = 2131689743;
        public static final int hms_cancel = 2131689744;
        public static final int hms_check_failure = 2131689745;
        public static final int hms_checking = 2131689746;
        public static final int hms_confirm = 2131689747;
        public static final int hms_download_failure = 2131689748;
        public static final int hms_download_no_space = 2131689749;
        public static final int hms_download_retry = 2131689750;
        public static final int hms_downloading_loading = 2131689751;
        public static final int hms_install = 2131689752;
        public static final int hms_install_message = 2131689753;
        public static final int hms_is_spoof = 2131689754;
        public static final int hms_push_channel = 2131689755;
        public static final int hms_push_google = 2131689756;
        public static final int hms_push_vmall = 2131689757;
        public static final int hms_retry = 2131689758;
        public static final int hms_spoof_hints = 2131689759;
        public static final int hms_update = 2131689760;
        public static final int hms_update_continue = 2131689761;
        public static final int hms_update_message = 2131689762;
        public static final int hms_update_message_new = 2131689763;
        public static final int hms_update_nettype = 2131689764;
        public static final int hms_update_title = 2131689765;
        public static final int push_cat_body = 2131689948;
        public static final int push_cat_head = 2131689949;
        public static final int system_default_channel = 2131690229;
        public static final int upsdk_app_download_info_new = 2131690275;
        public static final int upsdk_app_download_installing = 2131690276;
        public static final int upsdk_app_size = 2131690277;
        public static final int upsdk_app_version = 2131690278;
        public static final int upsdk_appstore_install = 2131690279;
        public static final int upsdk_cancel = 2131690280;
        public static final int upsdk_checking_update_prompt = 2131690281;
        public static final int upsdk_choice_update = 2131690282;
        public static final int upsdk_detail = 2131690283;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131690284;
        public static final int upsdk_mobile_dld_warn = 2131690285;
        public static final int upsdk_no_available_network_prompt_toast = 2131690286;
        public static final int upsdk_ota_app_name = 2131690287;
        public static final int upsdk_ota_cancel = 2131690288;
        public static final int upsdk_ota_force_cancel_new = 2131690289;
        public static final int upsdk_ota_notify_updatebtn = 2131690290;
        public static final int upsdk_ota_title = 2131690291;
        public static final int upsdk_storage_utils = 2131690292;
        public static final int upsdk_store_url = 2131690293;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131690294;
        public static final int upsdk_third_app_dl_install_failed = 2131690295;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131690296;
        public static final int upsdk_update_check_no_new_version = 2131690297;

        private string() {
        }
    }

    public static final class id {
        public static final int action = 2131296273;
        public static final int allsize_textview = 2131296314;
        public static final int appsize_textview = 2131296319;
        public static final int cancel_bg = 2131296381;
        public static final int cancel_imageview = 2131296382;
        public static final int content_layout = 2131296488;
        public static final int content_textview = 2131296492;
        public static final int divider = 2131296544;
        public static final int download_info_progress = 2131296545;
        public static final int enable_service_text = 2131296555;
        public static final int hms_message_text = 2131296655;
        public static final int hms_progress_bar = 2131296656;
        public static final int hms_progress_text = 2131296657;
        public static final int name_layout = 2131296940;
        public static final int name_textview = 2131296942;
        public static final int notification_bar_image = 2131296961;
        public static final int notification_large_icon1 = 2131296962;
        public static final int notification_large_icon2 = 2131296963;
        public static final int notification_text = 2131296966;
        public static final int notification_title = 2131296967;
        public static final int push_big_bigtext_defaultView = 2131297038;
        public static final int push_big_bigview_defaultView = 2131297039;
        public static final int push_big_defaultView = 2131297040;
        public static final int push_big_notification = 2131297041;
        public static final int push_big_notification_content = 2131297042;
        public static final int push_big_notification_date = 2131297043;
        public static final int push_big_notification_icon = 2131297044;
        public static final int push_big_notification_icon2 = 2131297045;
        public static final int push_big_notification_title = 2131297046;
        public static final int push_big_pic_default_Content = 2131297047;
        public static final int push_big_text_notification_area = 2131297048;
        public static final int push_pure_bigview_banner = 2131297051;
        public static final int push_pure_bigview_expanded = 2131297052;
        public static final int push_pure_close = 2131297053;
        public static final int scroll_layout = 2131297136;
        public static final int size_layout = 2131297201;
        public static final int third_app_dl_progress_text = 2131297289;
        public static final int third_app_dl_progressbar = 2131297290;
        public static final int third_app_warn_text = 2131297291;
        public static final int upush_notification1 = 2131297410;
        public static final int upush_notification2 = 2131297411;
        public static final int version_layout = 2131297443;
        public static final int version_textview = 2131297444;

        private id() {
        }
    }

    public static final class drawable {
        public static final int push_pure_close = 2131231255;
        public static final int stat_sys_third_app_notify = 2131231402;
        public static final int upsdk_cancel_bg = 2131231437;
        public static final int upsdk_cancel_normal = 2131231438;
        public static final int upsdk_cancel_pressed_bg = 2131231439;
        public static final int upsdk_third_download_bg = 2131231440;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165570;
        public static final int upsdk_margin_m = 2131165571;
        public static final int upsdk_margin_xs = 2131165572;
        public static final int upsdk_master_body_2 = 2131165573;
        public static final int upsdk_master_subtitle = 2131165574;

        private dimen() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131886085;

        private xml() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131755209;

        private style() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492900;
        public static final int hms_download_progress = 2131492999;
        public static final int push_expandable_big_image_notification = 2131493141;
        public static final int push_expandable_big_text_notification = 2131493142;
        public static final int push_pure_pic_notification_f6 = 2131493143;
        public static final int push_pure_pic_notification_f7 = 2131493144;
        public static final int push_pure_pic_notification_f8 = 2131493145;
        public static final int push_pure_pic_notification_f9 = 2131493146;
        public static final int push_pure_pic_notification_f9_275 = 2131493147;
        public static final int upsdk_app_dl_progress_dialog = 2131493198;
        public static final int upsdk_ota_update_view = 2131493199;
        public static final int upush_bar_image_notification = 2131493200;
        public static final int upush_notification = 2131493201;

        private layout() {
        }
    }
}
