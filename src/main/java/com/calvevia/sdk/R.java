package com.calvevia.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int trading_dialog_enter = 2130771968;
        public static final int trading_dialog_exit = 2130771969;
        public static final int trading_dialog_slide_dismiss = 2130771970;
        public static final int trading_dialog_slide_show = 2130771971;
        public static final int trading_fade_enter = 2130771972;
        public static final int trading_fade_exit = 2130771973;
        public static final int trading_push_bottom_in = 2130771974;
        public static final int trading_push_bottom_out = 2130771975;
        public static final int trading_push_up_in = 2130771976;
        public static final int trading_push_up_out = 2130771977;
        public static final int xqhy_loading = 2130771978;

        private anim() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130837504;
        public static final int abc_allow_stacked_button_bar = 2130837505;
        public static final int abc_config_actionMenuItemAllCaps = 2130837506;

        private bool() {
        }
    }

    public static final class color {
        public static final int bg_black = 2130903040;
        public static final int permissionx_default_dialog_bg = 2130903041;
        public static final int permissionx_split_line = 2130903042;
        public static final int permissionx_text_color = 2130903043;
        public static final int permissionx_tint_color = 2130903044;
        public static final int purple_200 = 2130903045;
        public static final int purple_500 = 2130903046;
        public static final int purple_700 = 2130903047;
        public static final int shsdk_black_1 = 2130903048;
        public static final int shsdk_black_2 = 2130903049;
        public static final int shsdk_gray_5 = 2130903050;
        public static final int teal_200 = 2130903051;
        public static final int teal_700 = 2130903052;
        public static final int text_bg_gray = 2130903053;
        public static final int text_color_white = 2130903054;
        public static final int tool_bar_color = 2130903055;
        public static final int trading_sdk_black = 2130903056;
        public static final int trading_sdk_white = 2130903057;
        public static final int trading_transparent = 2130903058;

        private color() {
        }
    }

    public static final class drawable {
        public static final int jiuwan_null = 2130968577;
        public static final int jiuwan_progress_inverse = 2130968578;
        public static final int jiuwan_sdk_announcement_round = 2130968579;
        public static final int no = 2130968580;
        public static final int notification_template_icon_bg = 2130968581;
        public static final int notification_template_icon_low_bg = 2130968582;
        public static final int permissionx_default_dialog_bg = 2130968583;
        public static final int permissionx_ic_alert = 2130968584;
        public static final int permissionx_ic_install = 2130968585;
        public static final int permissionx_ic_notification = 2130968586;
        public static final int permissionx_ic_setting = 2130968587;
        public static final int selector_bt_commit = 2130968588;
        public static final int sh_login_round = 2130968589;
        public static final int shape_load_bg = 2130968590;
        public static final int shape_white_corners_5 = 2130968591;
        public static final int xqhy_icon_loading = 2130968592;
        public static final int xqhy_toast_bg = 2130968593;

        private drawable() {
        }
    }

    public static final class id {
        public static final int backToIconImg = 2131034112;
        public static final int clipImageLayout = 2131034119;
        public static final int forum_view;
        public static final int fx_btn_realname_next;
        public static final int fx_btn_realname_ok;
        public static final int fx_id_real_tip;
        public static final int fx_tv_new_rule;
        public static final int glide_custom_view_target_tag = 2131034125;
        public static final int iv_actionBar_back = 2131034126;
        public static final int iv_image = 2131034127;
        public static final int iv_item_check = 2131034128;
        public static final int iv_item_gif = 2131034129;
        public static final int iv_item_image = 2131034130;
        public static final int iv_item_imageCover = 2131034131;
        public static final int iv_main_play = 2131034132;
        public static final int jiuwan_bt_agreement_ok;
        public static final int jiuwan_tv_agreement_user = 2131034134;
        public static final int jiuwan_tv_user = 2131034135;
        public static final int juhe_iv_close;
        public static final int layout_actionBar = 2131034137;
        public static final int ll_back = 2131034138;
        public static final int ll_pre_select = 2131034139;
        public static final int mWebView = 2131034140;
        public static final int message = 2131034141;
        public static final int messageText = 2131034142;
        public static final int negativeBtn = 2131034143;
        public static final int negativeLayout = 2131034144;
        public static final int permissionIcon = 2131034145;
        public static final int permissionText = 2131034146;
        public static final int permissionsLayout = 2131034147;
        public static final int positiveBtn = 2131034148;
        public static final int positiveLayout = 2131034149;
        public static final int rl_main_bottom = 2131034150;
        public static final int rv_main_imageFolders = 2131034151;
        public static final int rv_main_images = 2131034152;
        public static final int sh_forum_tv_tip;
        public static final int srl_item = 2131034154;
        public static final int statusView = 2131034155;
        public static final int testTv = 2131034156;
        public static final int toast = 2131034157;
        public static final int tv_actionBar_commit = 2131034158;
        public static final int tv_actionBar_title = 2131034159;
        public static final int tv_image_time = 2131034160;
        public static final int tv_item_folderName = 2131034161;
        public static final int tv_item_imageSize = 2131034162;
        public static final int tv_item_videoDuration = 2131034163;
        public static final int tv_main_imageFolders = 2131034164;
        public static final int tv_sure = 2131034165;
        public static final int tv_toast_content = 2131034166;
        public static final int vp_main_preImage = 2131034167;

        private id() {
        }

        static {
            jiuwan_bt_agreement_ok = 2131034133;
            forum_view = 2131034120;
            fx_btn_realname_next = 2131034121;
            fx_btn_realname_ok = 2131034122;
            fx_id_real_tip = 2131034123;
            fx_tv_new_rule = 2131034124;
            juhe_iv_close = 2131034136;
            sh_forum_tv_tip = 2131034153;
        }
    }

    public static final class layout {
        public static final int activity_crop_image = 2131099648;
        public static final int activity_imagepicker = 2131099649;
        public static final int activity_pre_image = 2131099650;
        public static final int activity_trading_sdk_main = 2131099651;
        public static final int include_layout_actionbar = 2131099656;
        public static final int item_recyclerview_camera = 2131099657;
        public static final int item_recyclerview_folder = 2131099658;
        public static final int item_recyclerview_image = 2131099659;
        public static final int item_recyclerview_video = 2131099660;
        public static final int jiuwan_progressbar;
        public static final int jiuwan_sdk_announcement;
        public static final int layout_loading_view = 2131099663;
        public static final int permissionx_default_dialog_layout = 2131099664;
        public static final int permissionx_permission_item = 2131099665;
        public static final int pop_window_back_to = 2131099666;
        public static final int pop_window_goods_shelves = 2131099667;
        public static final int pop_window_sdkh5 = 2131099668;
        public static final int sh_dialog_content;
        public static final int sh_forum;
        public static final int toast_layout = 2131099671;
        public static final int window_image_folders = 2131099672;

        private layout() {
        }

        static {
            jiuwan_progressbar = 2131099661;
            jiuwan_sdk_announcement = 2131099662;
            sh_dialog_content = 2131099669;
            sh_forum = 2131099670;
        }
    }

    public static final class mipmap {
        public static final int ic_loading = 2131165187;
        public static final int icon_actionbar_back = 2131165188;
        public static final int icon_album_index = 2131165189;
        public static final int icon_gif = 2131165190;
        public static final int icon_image_camera = 2131165191;
        public static final int icon_image_check = 2131165192;
        public static final int icon_image_checked = 2131165193;
        public static final int icon_image_default = 2131165194;
        public static final int icon_image_folder = 2131165195;
        public static final int icon_image_folder_checked = 2131165196;
        public static final int icon_video = 2131165197;
        public static final int icon_video_play = 2131165198;
        public static final int select_back = 2131165199;
        public static final int sh_btn_orange = 2131165200;
        public static final int sh_btn_round_orange = 2131165201;
        public static final int sh_sdk_loading = 2131165202;
        public static final int trading_back_to_icon = 2131165203;
        public static final int zanwushuju = 2131165204;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int agreeTip_title;
        public static final int all_media = 2131230721;
        public static final int all_video = 2131230723;
        public static final int app_name = 2131230724;
        public static final int confirm = 2131230725;
        public static final int confirm_msg = 2131230726;
        public static final int image_num = 2131230727;
        public static final int image_picker = 2131230728;
        public static final int image_select = 2131230729;
        public static final int jiuwan_sdk_announcement_content = 2131230732;
        public static final int jiuwan_sdk_announcement_title = 2131230733;
        public static final int jiuwan_sdk_confirm = 2131230734;
        public static final int loading_desc_str = 2131230735;
        public static final int permission_request_realName = 2131230736;
        public static final int permission_request_sale_img = 2131230737;
        public static final int permission_toast = 2131230738;
        public static final int permissionx_access_background_location = 2131230739;
        public static final int permissionx_body_sensor_background = 2131230740;
        public static final int permissionx_manage_external_storage = 2131230741;
        public static final int permissionx_post_notification = 2131230742;
        public static final int permissionx_request_install_packages = 2131230743;
        public static final int permissionx_system_alert_window = 2131230744;
        public static final int permissionx_write_settings = 2131230745;
        public static final int protection_title = 2131230746;
        public static final int protection_view_text;
        public static final int scanner_image = 2131230748;
        public static final int select_image_max = 2131230749;
        public static final int calvevia_fanwaiga_appid;
        public static final int calvevia_web_tip = 2131230751;
        public static final int single_type_choose = 2131230752;
        public static final int take_photo = 2131230753;

        private string() {
        }

        static {
            agreeTip_title = 2131230720;
            protection_view_text = 2131230747;
            calvevia_fanwaiga_appid = 2131230750;
        }
    }

    public static final class style {
        public static final int AnimBottom = 2131296256;
        public static final int AnimFade = 2131296257;
        public static final int AnimUp = 2131296258;
        public static final int CustomDialog = 2131296259;
        public static final int LoadingDialog = 2131296260;
        public static final int PermissionXDefaultDialog = 2131296262;
        public static final int SHSDKDialogTheme;
        public static final int Theme_CustomDialog;
        public static final int basicDialogAnim = 2131296265;
        public static final int imageFolderAnimator = 2131296266;
        public static final int progress_dialog = 2131296267;
        public static final int transparentActivity = 2131296268;

        private style() {
        }

        static {
            SHSDKDialogTheme = 2131296263;
            Theme_CustomDialog = 2131296264;
        }
    }

    public static final class xml {
        public static final int image_picker = 2131361792;

        private xml() {
        }
    }
}
