package com.braridex.kkkwan;

@SuppressWarnings("SpellCheckingInspection")
public final class R {

    private R() {}

    public static final class attr {
        private attr() {}

        public static final int radius = 2130771968;
        public static final int type = 2130771969;
        public static final int vpiTabPageIndicatorStyle = 2130771970;
    }

    public static final class color {
        private color() {}

        public static final int kkk_fuse_color_blue_light = 2131165187;
        public static final int kkk_fuse_color_gray = 2131165186;
        public static final int kkk_fuse_color_orange = 2131165185;
        public static final int kkk_fuse_color_red_light = 2131165188;
        public static final int pns_action_bar_background = 2131165184;
    }

    public static final class dimen {
        private dimen() {}

        public static final int pns_action_bar_height = 2131230720;
    }

    public static final class drawable {
        private drawable() {}

        public static final int kkk_fuse_age_level_12 = 2130837505;
        public static final int kkk_fuse_age_level_16 = 2130837506;
        public static final int kkk_fuse_age_level_8 = 2130837507;
        public static final int kkk_fuse_btn_bg_orange = 2130837508;
        public static final int kkk_fuse_btn_bule_bg = 2130837509;
        public static final int kkk_fuse_btn_cancel_bg = 2130837510;
        public static final int kkk_fuse_btn_install_bg = 2130837511;
        public static final int kkk_fuse_clear_img = 2130837512;
        public static final int kkk_fuse_clear_img_majia = 2130837513;
        public static final int kkk_fuse_close_img = 2130837514;
        public static final int kkk_fuse_common_header_close = 2130837515;
        public static final int kkk_fuse_common_icon_back = 2130837516;
        public static final int kkk_fuse_commonsdk_dialog_bg = 2130837517;
        public static final int kkk_fuse_commonsdk_dialog_close = 2130837518;
        public static final int kkk_fuse_dialog_bg = 2130837519;
        public static final int kkk_fuse_dialog_bg_bottom_white = 2130837520;
        public static final int kkk_fuse_dialog_title_bg = 2130837521;
        public static final int kkk_fuse_edit_bg = 2130837522;
        public static final int kkk_fuse_edit_bg_majia = 2130837523;
        public static final int kkk_fuse_edit_password_bg = 2130837524;
        public static final int kkk_fuse_fragment_transparent = 2130837525;
        public static final int kkk_fuse_game_progressbar_0 = 2130837526;
        public static final int kkk_fuse_game_progressbar_30 = 2130837527;
        public static final int kkk_fuse_header_close = 2130837528;
        public static final int kkk_fuse_icon_check = 2130837529;
        public static final int kkk_fuse_icon_checked = 2130837530;
        public static final int kkk_fuse_login_account_act_bg_gray = 2130837531;
        public static final int kkk_fuse_login_account_title_bg_black = 2130837532;
        public static final int kkk_fuse_lp_point_normal = 2130837533;
        public static final int kkk_fuse_lp_point_selected = 2130837534;
        public static final int kkk_fuse_real_name_img = 2130837535;
        public static final int kkk_fuse_real_name_img_majia = 2130837536;
        public static final int kkk_fuse_real_number_img = 2130837537;
        public static final int kkk_fuse_real_number_img_majia = 2130837538;
        public static final int kkk_fuse_seekbar_horizontal = 2130837539;
        public static final int kkk_net_check_header_close = 2130837540;
        public static final int kkk_net_check_icon_back = 2130837541;
    }

    public static final class id {
        private id() {}

        public static final int btnCancel = 2131296256;
        public static final int btnSubmit = 2131296257;
        public static final int circle = 2131296281;
        public static final int content_container = 2131296258;
        public static final int day = 2131296259;
        public static final int hour = 2131296260;
        public static final int kkk_fuse_account_center_rl_title = 2131296325;
        public static final int kkk_fuse_bill_action = 2131296320;
        public static final int kkk_fuse_bill_close = 2131296316;
        public static final int kkk_fuse_bill_content = 2131296317;
        public static final int kkk_fuse_bill_content_bottom = 2131296318;
        public static final int kkk_fuse_bill_points_container = 2131296319;
        public static final int kkk_fuse_btn_confirm = 2131296355;
        public static final int kkk_fuse_btn_i_know = 2131296367;
        public static final int kkk_fuse_btn_no = 2131296372;
        public static final int kkk_fuse_btn_yes = 2131296373;
        public static final int kkk_fuse_close = 2131296323;
        public static final int kkk_fuse_close_right = 2131296343;
        public static final int kkk_fuse_dialog_btn_close = 2131296340;
        public static final int kkk_fuse_dialog_btn_left = 2131296303;
        public static final int kkk_fuse_dialog_btn_let = 2131296369;
        public static final int kkk_fuse_dialog_btn_right = 2131296305;
        public static final int kkk_fuse_dialog_bttom_ll = 2131296302;
        public static final int kkk_fuse_dialog_close = 2131296341;
        public static final int kkk_fuse_dialog_content = 2131296293;
        public static final int kkk_fuse_dialog_forget_pw = 2131296347;
        public static final int kkk_fuse_dialog_line = 2131296304;
        public static final int kkk_fuse_dialog_parent_mode = 2131296348;
        public static final int kkk_fuse_dialog_right = 2131296294;
        public static final int kkk_fuse_dialog_sv = 2131296324;
        public static final int kkk_fuse_dialog_title = 2131296292;
        public static final int kkk_fuse_dialog_txt_mode = 2131296339;
        public static final int kkk_fuse_et_code = 2131296306;
        public static final int kkk_fuse_event_rl = 2131296359;
        public static final int kkk_fuse_fragment_container = 2131296351;
        public static final int kkk_fuse_iv_close = 2131296283;
        public static final int kkk_fuse_iv_header_close = 2131296327;
        public static final int kkk_fuse_iv_return = 2131296326;
        public static final int kkk_fuse_line = 2131296287;
        public static final int kkk_fuse_line_1 = 2131296311;
        public static final int kkk_fuse_line_2 = 2131296312;
        public static final int kkk_fuse_line_3 = 2131296313;
        public static final int kkk_fuse_line_4 = 2131296314;
        public static final int kkk_fuse_ll_action = 2131296289;
        public static final int kkk_fuse_ll_confirm = 2131296368;
        public static final int kkk_fuse_ll_do_to_web = 2131296299;
        public static final int kkk_fuse_ll_looper_pager = 2131296315;
        public static final int kkk_fuse_my_code = 2131296345;
        public static final int kkk_fuse_notice_ad_close = 2131296321;
        public static final int kkk_fuse_notice_ad_img = 2131296322;
        public static final int kkk_fuse_parent_exit = 2131296342;
        public static final int kkk_fuse_parent_wv = 2131296333;
        public static final int kkk_fuse_pop_window_close = 2131296350;
        public static final int kkk_fuse_pop_window_webview = 2131296349;
        public static final int kkk_fuse_reet_focus_view = 2131296358;
        public static final int kkk_fuse_reet_id_name = 2131296353;
        public static final int kkk_fuse_reet_id_number = 2131296354;
        public static final int kkk_fuse_reet_input_view = 2131296361;
        public static final int kkk_fuse_reet_left_img = 2131296360;
        public static final int kkk_fuse_reet_right_img = 2131296362;
        public static final int kkk_fuse_rl_down = 2131296296;
        public static final int kkk_fuse_rl_real_name = 2131296357;
        public static final int kkk_fuse_seekbar = 2131296297;
        public static final int kkk_fuse_sv = 2131296285;
        public static final int kkk_fuse_sv_content = 2131296295;
        public static final int kkk_fuse_title_tab = 2131296328;
        public static final int kkk_fuse_title_tab_line = 2131296330;
        public static final int kkk_fuse_tv_action = 2131296288;
        public static final int kkk_fuse_tv_code_1 = 2131296307;
        public static final int kkk_fuse_tv_code_2 = 2131296308;
        public static final int kkk_fuse_tv_code_3 = 2131296309;
        public static final int kkk_fuse_tv_code_4 = 2131296310;
        public static final int kkk_fuse_tv_content = 2131296286;
        public static final int kkk_fuse_tv_do_to_web = 2131296301;
        public static final int kkk_fuse_tv_downspeed = 2131296298;
        public static final int kkk_fuse_tv_left = 2131296290;
        public static final int kkk_fuse_tv_ps = 2131296300;
        public static final int kkk_fuse_tv_right = 2131296291;
        public static final int kkk_fuse_tv_tips_bottom = 2131296356;
        public static final int kkk_fuse_tv_tips_top = 2131296352;
        public static final int kkk_fuse_tv_title = 2131296284;
        public static final int kkk_fuse_tv_title_left = 2131296329;
        public static final int kkk_fuse_tv_title_right = 2131296331;
        public static final int kkk_fuse_webview = 2131296365;
        public static final int kkk_fuse_webview_back = 2131296363;
        public static final int kkk_fuse_webview_title = 2131296364;
        public static final int kkk_fuse_yinsi_container = 2131296332;
        public static final int kkk_fuse_yinsi_disagree_container = 2131296370;
        public static final int kkk_fuse_yinsi_disagree_tips = 2131296371;
        public static final int kkk_fuse_yinsi_wv = 2131296366;
        public static final int kkk_iv_check = 2131296336;
        public static final int kkk_ll_login = 2131296335;
        public static final int kkk_ll_xieyi = 2131296334;
        public static final int kkk_net_check_back = 2131296374;
        public static final int kkk_net_check_close = 2131296376;
        public static final int kkk_net_check_sv = 2131296377;
        public static final int kkk_net_check_title = 2131296375;
        public static final int kkk_net_check_tv_3k_average_delay = 2131296397;
        public static final int kkk_net_check_tv_3k_domain = 2131296393;
        public static final int kkk_net_check_tv_3k_ipv4 = 2131296394;
        public static final int kkk_net_check_tv_3k_loss_pack = 2131296398;
        public static final int kkk_net_check_tv_3k_max_delay = 2131296395;
        public static final int kkk_net_check_tv_3k_min_delay = 2131296396;
        public static final int kkk_net_check_tv_3k_trace_list = 2131296399;
        public static final int kkk_net_check_tv_account_name = 2131296379;
        public static final int kkk_net_check_tv_baidu_average_delay = 2131296390;
        public static final int kkk_net_check_tv_baidu_domain = 2131296386;
        public static final int kkk_net_check_tv_baidu_ipv4 = 2131296387;
        public static final int kkk_net_check_tv_baidu_loss_pack = 2131296391;
        public static final int kkk_net_check_tv_baidu_max_delay = 2131296388;
        public static final int kkk_net_check_tv_baidu_min_delay = 2131296389;
        public static final int kkk_net_check_tv_baidu_trace_list = 2131296392;
        public static final int kkk_net_check_tv_check_interface = 2131296385;
        public static final int kkk_net_check_tv_game_name = 2131296378;
        public static final int kkk_net_check_tv_guid = 2131296380;
        public static final int kkk_net_check_tv_net_type = 2131296383;
        public static final int kkk_net_check_tv_operator = 2131296384;
        public static final int kkk_net_check_tv_os_version = 2131296381;
        public static final int kkk_net_check_tv_phone_model = 2131296382;
        public static final int kkk_parent_password_input = 2131296344;
        public static final int kkk_parent_password_tips = 2131296346;
        public static final int kkk_tv_parent_xie_yi = 2131296338;
        public static final int kkk_tv_read_tips = 2131296337;
        public static final int ll_tv_login_hint = 2131296261;
        public static final int min = 2131296262;
        public static final int month = 2131296263;
        public static final int options1 = 2131296264;
        public static final int options2 = 2131296265;
        public static final int options3 = 2131296266;
        public static final int optionspicker = 2131296267;
        public static final int outmost_container = 2131296268;
        public static final int round = 2131296282;
        public static final int thinking_analytics_tag_view_fragment_name = 2131296269;
        public static final int thinking_analytics_tag_view_id = 2131296270;
        public static final int thinking_analytics_tag_view_ignored = 2131296271;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2131296272;
        public static final int thinking_analytics_tag_view_properties = 2131296273;
        public static final int thinking_analytics_tag_view_value = 2131296274;
        public static final int timepicker = 2131296275;
        public static final int tvTitle = 2131296276;
        public static final int tv_go_login_history = 2131296277;
        public static final int tv_go_switch_user = 2131296278;
        public static final int tv_oversea_user = 2131296279;
        public static final int year = 2131296280;
    }

    public static final class layout {
        private layout() {}

        public static final int kkk_fuse_dialog = 2130968576;
        public static final int kkk_fuse_dialog_tips = 2130968577;
        public static final int kkk_fuse_down_seekbar = 2130968578;
        public static final int kkk_fuse_layout_verification_code = 2130968579;
        public static final int kkk_fuse_looper_pager = 2130968580;
        public static final int kkk_fuse_notice_ad = 2130968581;
        public static final int kkk_fuse_notice_ad_land = 2130968582;
        public static final int kkk_fuse_notice_dialog = 2130968583;
        public static final int kkk_fuse_parent_mode_dialog = 2130968584;
        public static final int kkk_fuse_parent_mode_open_dialog = 2130968585;
        public static final int kkk_fuse_parent_mode_pw_dialog = 2130968586;
        public static final int kkk_fuse_pop_window_web_layout = 2130968587;
        public static final int kkk_fuse_real_name = 2130968588;
        public static final int kkk_fuse_right_event_edit_text = 2130968589;
        public static final int kkk_fuse_webview = 2130968590;
        public static final int kkk_fuse_yinsi_dialog = 2130968591;
        public static final int kkk_fuse_yinsi_disagree_dialog = 2130968592;
        public static final int kkk_network_check = 2130968593;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int app_icon = 2130903040;
        public static final int ic_launcher = 2130903041;
        public static final int ic_launcher_background = 2130903042;
        public static final int ic_launcher_foreground = 2130903043;
    }

    public static final class raw {
        private raw() {}

        public static final int sound = 2131099648;
    }

    public static final class string {
        private string() {}

        public static final int AUTH_REQUIRE_TITLE = 2131361792;
        public static final int CHOOSE_IMAGE = 2131361793;
        public static final int DOWNLOAD_STARTED = 2131361794;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2131361795;
        public static final int INVALID_URL = 2131361796;
        public static final int LOADING = 2131361797;
        public static final int PASSWORD = 2131361798;
        public static final int SAVE_IMAGE = 2131361799;
        public static final int USERNAME = 2131361800;
        public static final int app_name = 2131361801;
        public static final int game_view_content_description = 2131361802;
    }

    public static final class style {
        private style() {}

        public static final int BaseUnityTheme = 2131427328;
        public static final int UnityThemeSelector = 2131427329;
        public static final int UnityThemeSelector_Translucent = 2131427330;
        public static final int Widget = 2131427331;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ViewPagerIndicator = { 2130771970 };
        public static final int[] kkk_round_imageview = { 2130771968, 2130771969 };
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
        public static final int kkk_round_imageview_radius = 0;
        public static final int kkk_round_imageview_type = 1;
    }

    public static final class xml {
        private xml() {}

        public static final int apkfile_paths = 2131034112;
        public static final int network_security_config = 2131034113;
        public static final int provider_paths = 2131034114;
    }

    public static final class anim {
        private anim() {}

        public static final int authsdk_anim_loading = 2130771968;
        public static final int kkk_area_slide_in_bottom = 2130771969;
        public static final int kkk_area_slide_out_bottom = 2130771970;
        public static final int kkk_fragment_popup_anim = 2130771971;
        public static final int kkk_fragment_push_anim = 2130771972;
        public static final int umcsdk_anim_loading = 2130771973;
    }
}
