package com.lanvelor.fnsdk.test.shangshi;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int fnsdk_demo_app_icon = 2130837504;
    }

    public static final class id {
        public static final int btn_yyb_free_pwd_login = 2131099684;
        public static final int btn_yyb_login_with_qq = 2131099681;
        public static final int btn_yyb_login_with_weixin = 2131099682;
        public static final int btn_yyb_query_myInfo = 2131099683;
        public static final int btn_yyb_show_notice = 2131099680;
        public static final int checkbox_foucs_use_normal_update = 2131099668;
        public static final int checkbox_use_newupdate = 2131099667;
        public static final int fn_btn_360_antiaddiction = 2131099674;
        public static final int fn_btn_360_realname = 2131099673;
        public static final int fn_btn_360_share = 2131099675;
        public static final int fn_btn_add_param = 2131099760;
        public static final int fn_btn_bbs = 2131099655;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState = 2131099698;
        public static final int fn_btn_changwan_nearbyUser = 2131099697;
        public static final int fn_btn_checkSuperVip = 2131099659;
        public static final int fn_btn_djcheck = 2131099731;
        public static final int fn_btn_djcheckloop = 2131099732;
        public static final int fn_btn_djconfig = 2131099728;
        public static final int fn_btn_djconfirm = 2131099734;
        public static final int fn_btn_djgetorder = 2131099735;
        public static final int fn_btn_djpay = 2131099729;
        public static final int fn_btn_djsetlistener = 2131099727;
        public static final int fn_btn_exit = 2131099665;
        public static final int fn_btn_game_center = 2131099654;
        public static final int fn_btn_gfan_loginGuest = 2131099686;
        public static final int fn_btn_gfan_modifyUser = 2131099685;
        public static final int fn_btn_hide_float = 2131099657;
        public static final int fn_btn_invoke = 2131099758;
        public static final int fn_btn_log_create_role = 2131099701;
        public static final int fn_btn_log_custom_event = 2131099704;
        public static final int fn_btn_log_enter_game = 2131099703;
        public static final int fn_btn_log_finish_login = 2131099699;
        public static final int fn_btn_log_role_level = 2131099702;
        public static final int fn_btn_log_select_server = 2131099700;
        public static final int fn_btn_log_test = 2131099662;
        public static final int fn_btn_login = 2131099649;
        public static final int fn_btn_login_tencent = 2131099754;
        public static final int fn_btn_login_wechat = 2131099752;
        public static final int fn_btn_login_weibo = 2131099756;
        public static final int fn_btn_logout = 2131099658;
        public static final int fn_btn_logout_tencent = 2131099755;
        public static final int fn_btn_logout_wechat = 2131099753;
        public static final int fn_btn_logout_weibo = 2131099757;
        public static final int fn_btn_momo_feed = 2131099696;
        public static final int fn_btn_momo_feedshare = 2131099691;
        public static final int fn_btn_momo_friend_list = 2131099687;
        public static final int fn_btn_momo_friendshare = 2131099692;
        public static final int fn_btn_momo_hide_user_center_logo = 2131099694;
        public static final int fn_btn_momo_share = 2131099690;
        public static final int fn_btn_momo_show_user_center = 2131099695;
        public static final int fn_btn_momo_show_user_center_logo = 2131099693;
        public static final int fn_btn_momo_userInfo_other = 2131099689;
        public static final int fn_btn_momo_userInfo_personal = 2131099688;
        public static final int fn_btn_openWebus = 2131099660;
        public static final int fn_btn_pay = 2131099650;
        public static final int fn_btn_share = 2131099669;
        public static final int fn_btn_share_image_path = 2131099750;
        public static final int fn_btn_share_image_path_with_text = 2131099751;
        public static final int fn_btn_share_image_url = 2131099749;
        public static final int fn_btn_share_link = 2131099748;
        public static final int fn_btn_share_text = 2131099747;
        public static final int fn_btn_show_float = 2131099656;
        public static final int fn_btn_special = 2131099671;
        public static final int fn_btn_switch = 2131099661;
        public static final int fn_btn_tengxun_wxlogin = 2131099677;
        public static final int fn_btn_test_djpay = 2131099670;
        public static final int fn_btn_uc_show_vip = 2131099676;
        public static final int fn_btn_update = 2131099666;
        public static final int fn_btn_user_center = 2131099653;
        public static final int fn_btn_yyb_share = 2131099678;
        public static final int fn_btn_yyb_share_with_photo = 2131099679;
        public static final int fn_cb_openPayconfig = 2131099651;
        public static final int fn_cb_open_log_config = 2131099663;
        public static final int fn_edit_coinName = 2131099720;
        public static final int fn_edit_ext = 2131099716;
        public static final int fn_edit_money = 2131099714;
        public static final int fn_edit_productCount = 2131099722;
        public static final int fn_edit_productDesc = 2131099719;
        public static final int fn_edit_productId = 2131099717;
        public static final int fn_edit_productName = 2131099718;
        public static final int fn_edit_rate = 2131099721;
        public static final int fn_edit_roleId = 2131099724;
        public static final int fn_edit_roleLevel = 2131099725;
        public static final int fn_edit_roleName = 2131099723;
        public static final int fn_edit_serverId = 2131099715;
        public static final int fn_edt_event = 2131099711;
        public static final int fn_edt_event_name = 2131099712;
        public static final int fn_edt_event_value = 2131099713;
        public static final int fn_edt_func = 2131099759;
        public static final int fn_edt_role_id = 2131099708;
        public static final int fn_edt_role_level = 2131099710;
        public static final int fn_edt_role_name = 2131099709;
        public static final int fn_edt_server_id = 2131099705;
        public static final int fn_edt_server_name = 2131099706;
        public static final int fn_edt_user_name = 2131099707;
        public static final int fn_et_check_time = 2131099733;
        public static final int fn_et_order = 2131099737;
        public static final int fn_et_pay_price = 2131099730;
        public static final int fn_et_status = 2131099736;
        public static final int fn_log_view = 2131099664;
        public static final int fn_payView = 2131099652;
        public static final int fn_share_btn_image_path = 2131099744;
        public static final int fn_share_btn_thumb_path = 2131099746;
        public static final int fn_share_edt_desc = 2131099740;
        public static final int fn_share_edt_image_path = 2131099743;
        public static final int fn_share_edt_image_url = 2131099742;
        public static final int fn_share_edt_link = 2131099741;
        public static final int fn_share_edt_thumb_path = 2131099745;
        public static final int fn_share_edt_title = 2131099739;
        public static final int fn_sp_order_selector = 2131099738;
        public static final int fn_test_special_api_frame = 2131099761;
        public static final int fn_tv_msg = 2131099726;
        public static final int fn_tv_msg_bottom = 2131099672;
        public static final int root = 2131099648;
    }

    public static final class layout {
        public static final int fnsdk_demo_activity_main = 2130903040;
        public static final int fnsdk_demo_log = 2130903041;
        public static final int fnsdk_demo_pay = 2130903042;
        public static final int fnsdk_demo_test_djpay = 2130903043;
        public static final int fnsdk_demo_test_share = 2130903044;
        public static final int fnsdk_demo_test_special_api = 2130903045;
    }

    public static final class string {
        public static final int fn_need_req_permission_for_init = 2130903041;
        public static final int fnsdk_demo_app_name = 2130903042;
    }
}
