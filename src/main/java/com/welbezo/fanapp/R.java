package com.welbezo.fanapp;

/** Application-specific resources. */
public final class R {

  /** Application color resources. */
  public static final class color {

    /** Color resource ID of <code>@color/black</code>. */
    public static int black = 0x7f060021;

    /** Color resource ID of <code>@color/fanapp_background_default</code>. */
    public static int fanapp_background_default = 0x7f060072;

    /** Color resource ID of <code>@color/icon_red</code>. */
    public static int icon_red = 0x7f06007d;

    /** Color resource ID of <code>@color/purple_200</code>. */
    public static int purple_200 = 0x7f06027b;

    /** Color resource ID of <code>@color/purple_500</code>. */
    public static int purple_500 = 0x7f06027c;

    /** Color resource ID of <code>@color/purple_700</code>. */
    public static int purple_700 = 0x7f06027d;

    /** Color resource ID of <code>@color/row_button_gradient_from</code>. */
    public static int row_button_gradient_from = 0x7f0603d9;

    /** Color resource ID of <code>@color/row_button_gradient_to</code>. */
    public static int row_button_gradient_to = 0x7f0603da;

    /** Color resource ID of <code>@color/teal_200</code>. */
    public static int teal_200 = 0x7f0603e5;

    /** Color resource ID of <code>@color/teal_700</code>. */
    public static int teal_700 = 0x7f0603e6;

    /** Color resource ID of <code>@color/white</code>. */
    public static int white = 0x7f0603ee;
  }

  /** Application drawable resources. */
  public static final class drawable {

    /** Drawable resource ID of <code>@drawable/blue_black_gradient_bg</code>. */
    public static int blue_black_gradient_bg = 0x7f080068;

    /** Drawable resource ID of <code>@drawable/dalbenex_logo</code>. */
    public static int dalbenex_logo = 0x7f08008f;

    /** Drawable resource ID of <code>@drawable/dalbenex_logo_primary</code>. */
    public static int dalbenex_logo_primary = 0x7f080090;

    /** Drawable resource ID of <code>@drawable/fancash_background_bottom</code>. */
    public static int fancash_background_bottom = 0x7f080091;

    /** Drawable resource ID of <code>@drawable/fancash_background_top</code>. */
    public static int fancash_background_top = 0x7f080092;

    /** Drawable resource ID of <code>@drawable/fancash_card_background</code>. */
    public static int fancash_card_background = 0x7f080093;

    /** Drawable resource ID of <code>@drawable/ic_alert</code>. */
    public static int ic_alert = 0x7f08009d;

    /** Drawable resource ID of <code>@drawable/ic_error</code>. */
    public static int ic_error = 0x7f0800cc;

    /** Drawable resource ID of <code>@drawable/ic_dalbenex_flag</code>. */
    public static int ic_dalbenex_flag = 0x7f0800d3;

    /** Drawable resource ID of <code>@drawable/ic_games</code>. */
    public static int ic_games = 0x7f0800e0;

    /** Drawable resource ID of <code>@drawable/ic_launcher_background</code>. */
    public static int ic_launcher_background = 0x7f0800ea;

    /** Drawable resource ID of <code>@drawable/ic_launcher_foreground</code>. */
    public static int ic_launcher_foreground = 0x7f0800eb;

    /** Drawable resource ID of <code>@drawable/ic_launcher_monochrome</code>. */
    public static int ic_launcher_monochrome = 0x7f0800ec;

    /** Drawable resource ID of <code>@drawable/ic_scores</code>. */
    public static int ic_scores = 0x7f08010c;

    /** Drawable resource ID of <code>@drawable/ic_shop</code>. */
    public static int ic_shop = 0x7f080111;

    /** Drawable resource ID of <code>@drawable/inbox_icon</code>. */
    public static int inbox_icon = 0x7f080119;
  }

  /** Application mipmap resources. */
  public static final class mipmap {

    /** Mipmap resource ID of <code>@mipmap/ic_launcher</code>. */
    public static int ic_launcher = 0x7f0e0000;
  }

  /** Application string resources. */
  public static final class string {

    /** String resource ID of <code>@string/account_edit_profile</code>. */
    public static int account_edit_profile = 0x7f110021;

    /** String resource ID of <code>@string/account_notifications</code>. */
    public static int account_notifications = 0x7f110022;

    /** String resource ID of <code>@string/account_other</code>. */
    public static int account_other = 0x7f110023;

    /** String resource ID of <code>@string/account_support</code>. */
    public static int account_support = 0x7f110024;

    /** String resource ID of <code>@string/app_name</code>. */
    public static int app_name = 0x7f110026;

    /** String resource ID of <code>@string/app_update_fallback_url</code>. */
    public static int app_update_fallback_url = 0x7f110027;

    /** String resource ID of <code>@string/at</code>. */
    public static int at = 0x7f110029;

    /** String resource ID of <code>@string/auth_error_bad_redirect</code>. */
    public static int auth_error_bad_redirect = 0x7f11002a;

    /** String resource ID of <code>@string/auth_options_sign_in</code>. */
    public static int auth_options_sign_in = 0x7f11002b;

    /** String resource ID of <code>@string/auth_options_sign_in_prompt</code>. */
    public static int auth_options_sign_in_prompt = 0x7f11002c;

    /** String resource ID of <code>@string/auth_options_sign_up</code>. */
    public static int auth_options_sign_up = 0x7f11002d;

    /** String resource ID of <code>@string/auth_options_sign_up_prompt</code>. */
    public static int auth_options_sign_up_prompt = 0x7f11002e;

    /** String resource ID of <code>@string/auth_options_subtitle</code>. */
    public static int auth_options_subtitle = 0x7f11002f;

    /** String resource ID of <code>@string/auth_options_title</code>. */
    public static int auth_options_title = 0x7f110030;

    /** String resource ID of <code>@string/betslip_button_label</code>. */
    public static int betslip_button_label = 0x7f110031;

    /** String resource ID of <code>@string/betslip_edit</code>. */
    public static int betslip_edit = 0x7f110032;

    /** String resource ID of <code>@string/betslip_edit_picks</code>. */
    public static int betslip_edit_picks = 0x7f110033;

    /** String resource ID of <code>@string/betslip_gambling_disclaimer</code>. */
    public static int betslip_gambling_disclaimer = 0x7f110034;

    /** String resource ID of <code>@string/betslip_parlay</code>. */
    public static int betslip_parlay = 0x7f110035;

    /** String resource ID of <code>@string/betslip_sbk_xsell_fallback_subtitle</code>. */
    public static int betslip_sbk_xsell_fallback_subtitle = 0x7f110036;

    /** String resource ID of <code>@string/betslip_sbk_xsell_fallback_title</code>. */
    public static int betslip_sbk_xsell_fallback_title = 0x7f110037;

    /** String resource ID of <code>@string/betslip_stay_tuned</code>. */
    public static int betslip_stay_tuned = 0x7f110038;

    /** String resource ID of <code>@string/betslip_subtitle</code>. */
    public static int betslip_subtitle = 0x7f110039;

    /** String resource ID of <code>@string/betslip_success</code>. */
    public static int betslip_success = 0x7f11003a;

    /** String resource ID of <code>@string/betslip_title</code>. */
    public static int betslip_title = 0x7f11003b;

    /** String resource ID of <code>@string/betslip_to_win</code>. */
    public static int betslip_to_win = 0x7f11003c;

    /** String resource ID of <code>@string/betslip_wager</code>. */
    public static int betslip_wager = 0x7f11003d;

    /** String resource ID of <code>@string/betslip_your_picks_are_in</code>. */
    public static int betslip_your_picks_are_in = 0x7f11003e;

    /** String resource ID of <code>@string/button_welcome_continue</code>. */
    public static int button_welcome_continue = 0x7f110041;

    /** String resource ID of <code>@string/check_email</code>. */
    public static int check_email = 0x7f11004e;

    /** String resource ID of <code>@string/com_google_firebase_crashlytics_mapping_file_id</code>. */
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110053;

    /** String resource ID of <code>@string/data_type_name_for_you</code>. */
    public static int data_type_name_for_you = 0x7f11008c;

    /** String resource ID of <code>@string/data_type_name_game_lobby</code>. */
    public static int data_type_name_game_lobby = 0x7f11008d;

    /** String resource ID of <code>@string/data_type_name_pii</code>. */
    public static int data_type_name_pii = 0x7f11008e;

    /** String resource ID of <code>@string/data_type_name_scores</code>. */
    public static int data_type_name_scores = 0x7f11008f;

    /** String resource ID of <code>@string/data_type_name_scores_dates</code>. */
    public static int data_type_name_scores_dates = 0x7f110090;

    /** String resource ID of <code>@string/data_type_name_scores_event_details</code>. */
    public static int data_type_name_scores_event_details = 0x7f110091;

    /** String resource ID of <code>@string/datadog_app_id</code>. */
    public static int datadog_app_id = 0x7f110092;

    /** String resource ID of <code>@string/datadog_device_id</code>. */
    public static int datadog_device_id = 0x7f110093;

    /** String resource ID of <code>@string/datadog_env</code>. */
    public static int datadog_env = 0x7f110094;

    /** String resource ID of <code>@string/datadog_trace_device_id</code>. */
    public static int datadog_trace_device_id = 0x7f110095;

    /** String resource ID of <code>@string/default_web_client_id</code>. */
    public static int default_web_client_id = 0x7f110098;

    /** String resource ID of <code>@string/dialog_generic_ok</code>. */
    public static int dialog_generic_ok = 0x7f11009f;

    /** String resource ID of <code>@string/dialog_title_alert</code>. */
    public static int dialog_title_alert = 0x7f1100a0;

    /** String resource ID of <code>@string/didnt_get_email</code>. */
    public static int didnt_get_email = 0x7f1100a1;

    /** String resource ID of <code>@string/dismiss_button</code>. */
    public static int dismiss_button = 0x7f1100a2;

    /** String resource ID of <code>@string/email_incorrect</code>. */
    public static int email_incorrect = 0x7f1100a4;

    /** String resource ID of <code>@string/email_sent_msg</code>. */
    public static int email_sent_msg = 0x7f1100a5;

    /** String resource ID of <code>@string/email_sent_msg_bad_email</code>. */
    public static int email_sent_msg_bad_email = 0x7f1100a6;

    /** String resource ID of <code>@string/email_verified_msg</code>. */
    public static int email_verified_msg = 0x7f1100a7;

    /** String resource ID of <code>@string/error_message_unable_to_load</code>. */
    public static int error_message_unable_to_load = 0x7f1100a9;

    /** String resource ID of <code>@string/expand</code>. */
    public static int expand = 0x7f1100aa;

    /** String resource ID of <code>@string/fanapp_access_token_url</code>. */
    public static int fanapp_access_token_url = 0x7f1100b1;

    /** String resource ID of <code>@string/fanapp_auth_clientID</code>. */
    public static int fanapp_auth_clientID = 0x7f1100b2;

    /** String resource ID of <code>@string/fanapp_auth_create_account_api</code>. */
    public static int fanapp_auth_create_account_api = 0x7f1100b3;

    /** String resource ID of <code>@string/fanapp_auth_login_api</code>. */
    public static int fanapp_auth_login_api = 0x7f1100b4;

    /** String resource ID of <code>@string/fanapp_auth_redirect_uri</code>. */
    public static int fanapp_auth_redirect_uri = 0x7f1100b5;

    /** String resource ID of <code>@string/fanapp_auth_sign_in_url_path</code>. */
    public static int fanapp_auth_sign_in_url_path = 0x7f1100b6;

    /** String resource ID of <code>@string/fanapp_auth_sign_up_api</code>. */
    public static int fanapp_auth_sign_up_api = 0x7f1100b7;

    /** String resource ID of <code>@string/fanapp_auth_sign_up_url_path</code>. */
    public static int fanapp_auth_sign_up_url_path = 0x7f1100b8;

    /** String resource ID of <code>@string/fanapp_base_url</code>. */
    public static int fanapp_base_url = 0x7f1100b9;

    /** String resource ID of <code>@string/fanapp_betslip_odds_url</code>. */
    public static int fanapp_betslip_odds_url = 0x7f1100ba;

    /** String resource ID of <code>@string/fanapp_betslip_url</code>. */
    public static int fanapp_betslip_url = 0x7f1100bb;

    /** String resource ID of <code>@string/fanapp_commerce_host_url</code>. */
    public static int fanapp_commerce_host_url = 0x7f1100bc;

    /** String resource ID of <code>@string/fanapp_commerce_logout_api_path</code>. */
    public static int fanapp_commerce_logout_api_path = 0x7f1100bd;

    /** String resource ID of <code>@string/fanapp_commerce_logout_url</code>. */
    public static int fanapp_commerce_logout_url = 0x7f1100be;

    /** String resource ID of <code>@string/fanapp_cross_sell_url</code>. */
    public static int fanapp_cross_sell_url = 0x7f1100bf;

    /** String resource ID of <code>@string/fanapp_default_notification_channel</code>. */
    public static int fanapp_default_notification_channel = 0x7f1100c0;

    /** String resource ID of <code>@string/fanapp_device_token_post_url</code>. */
    public static int fanapp_device_token_post_url = 0x7f1100c1;

    /** String resource ID of <code>@string/fanapp_edit_profile_url</code>. */
    public static int fanapp_edit_profile_url = 0x7f1100c2;

    /** String resource ID of <code>@string/fanapp_email_verification_url</code>. */
    public static int fanapp_email_verification_url = 0x7f1100c3;

    /** String resource ID of <code>@string/fanapp_fancash_lookup_url</code>. */
    public static int fanapp_fancash_lookup_url = 0x7f1100c4;

    /** String resource ID of <code>@string/fanapp_favorites_url</code>. */
    public static int fanapp_favorites_url = 0x7f1100c5;

    /** String resource ID of <code>@string/fanapp_for_you_url</code>. */
    public static int fanapp_for_you_url = 0x7f1100c6;

    /** String resource ID of <code>@string/fanapp_game_lobby_url</code>. */
    public static int fanapp_game_lobby_url = 0x7f1100c7;

    /** String resource ID of <code>@string/fanapp_http_useragent_organization</code>. */
    public static int fanapp_http_useragent_organization = 0x7f1100c8;

    /** String resource ID of <code>@string/fanapp_http_useragent_platform</code>. */
    public static int fanapp_http_useragent_platform = 0x7f1100c9;

    /** String resource ID of <code>@string/fanapp_internal_app_package</code>. */
    public static int fanapp_internal_app_package = 0x7f1100ca;

    /** String resource ID of <code>@string/fanapp_logout_url</code>. */
    public static int fanapp_logout_url = 0x7f1100cb;

    /** String resource ID of <code>@string/fanapp_profile_settings_url</code>. */
    public static int fanapp_profile_settings_url = 0x7f1100cc;

    /** String resource ID of <code>@string/fanapp_refresh_token_url</code>. */
    public static int fanapp_refresh_token_url = 0x7f1100cd;

    /** String resource ID of <code>@string/fanapp_scores_dates_url</code>. */
    public static int fanapp_scores_dates_url = 0x7f1100ce;

    /** String resource ID of <code>@string/fanapp_scores_events_url</code>. */
    public static int fanapp_scores_events_url = 0x7f1100cf;

    /** String resource ID of <code>@string/fanapp_shop_api_login</code>. */
    public static int fanapp_shop_api_login = 0x7f1100d0;

    /** String resource ID of <code>@string/fanapp_shop_api_logout</code>. */
    public static int fanapp_shop_api_logout = 0x7f1100d1;

    /** String resource ID of <code>@string/fanapp_shop_cart</code>. */
    public static int fanapp_shop_cart = 0x7f1100d2;

    /** String resource ID of <code>@string/fanapp_shop_checkout_payment</code>. */
    public static int fanapp_shop_checkout_payment = 0x7f1100d3;

    /** String resource ID of <code>@string/fanapp_shop_login</code>. */
    public static int fanapp_shop_login = 0x7f1100d4;

    /** String resource ID of <code>@string/fanapp_shop_nextPathname_query</code>. */
    public static int fanapp_shop_nextPathname_query = 0x7f1100d5;

    /** String resource ID of <code>@string/fanapp_shop_order_submitted</code>. */
    public static int fanapp_shop_order_submitted = 0x7f1100d6;

    /** String resource ID of <code>@string/fanapp_shop_register</code>. */
    public static int fanapp_shop_register = 0x7f1100d7;

    /** String resource ID of <code>@string/fanapp_shop_url</code>. */
    public static int fanapp_shop_url = 0x7f1100d8;

    /** String resource ID of <code>@string/fanapp_user_info_url</code>. */
    public static int fanapp_user_info_url = 0x7f1100d9;

    /** String resource ID of <code>@string/fanapp_webview_test_url</code>. */
    public static int fanapp_webview_test_url = 0x7f1100da;

    /** String resource ID of <code>@string/fancash_card_balance</code>. */
    public static int fancash_card_balance = 0x7f1100db;

    /** String resource ID of <code>@string/fancash_card_description</code>. */
    public static int fancash_card_description = 0x7f1100dc;

    /** String resource ID of <code>@string/fancash_card_enabled</code>. */
    public static int fancash_card_enabled = 0x7f1100dd;

    /** String resource ID of <code>@string/fancash_card_entries</code>. */
    public static int fancash_card_entries = 0x7f1100de;

    /** String resource ID of <code>@string/fancash_card_title</code>. */
    public static int fancash_card_title = 0x7f1100df;

    /** String resource ID of <code>@string/fancash_expiration_urgent</code>. */
    public static int fancash_expiration_urgent = 0x7f1100e0;

    /** String resource ID of <code>@string/fancash_expirations_title</code>. */
    public static int fancash_expirations_title = 0x7f1100e1;

    /** String resource ID of <code>@string/fancash_expires</code>. */
    public static int fancash_expires = 0x7f1100e2;

    /** String resource ID of <code>@string/fancash_expires_today</code>. */
    public static int fancash_expires_today = 0x7f1100e3;

    /** String resource ID of <code>@string/fancash_expires_today_at</code>. */
    public static int fancash_expires_today_at = 0x7f1100e4;

    /** String resource ID of <code>@string/fancash_expires_tomorrow</code>. */
    public static int fancash_expires_tomorrow = 0x7f1100e5;

    /** String resource ID of <code>@string/fancash_expires_tomorrow_at</code>. */
    public static int fancash_expires_tomorrow_at = 0x7f1100e6;

    /** String resource ID of <code>@string/fancash_explainer_title</code>. */
    public static int fancash_explainer_title = 0x7f1100e7;

    /** String resource ID of <code>@string/fancash_no_expirations</code>. */
    public static int fancash_no_expirations = 0x7f1100e8;

    /** String resource ID of <code>@string/fanid_base_url</code>. */
    public static int fanid_base_url = 0x7f1100e9;

    /** String resource ID of <code>@string/favorites_add_message_failure</code>. */
    public static int favorites_add_message_failure = 0x7f1100ea;

    /** String resource ID of <code>@string/favorites_add_message_success</code>. */
    public static int favorites_add_message_success = 0x7f1100eb;

    /** String resource ID of <code>@string/favorites_remove_message_failure</code>. */
    public static int favorites_remove_message_failure = 0x7f1100ec;

    /** String resource ID of <code>@string/favorites_remove_message_success</code>. */
    public static int favorites_remove_message_success = 0x7f1100ed;

    /** String resource ID of <code>@string/footer_app_version</code>. */
    public static int footer_app_version = 0x7f1100f8;

    /** String resource ID of <code>@string/footer_dalbenex_copyright</code>. */
    public static int footer_dalbenex_copyright = 0x7f1100f9;

    /** String resource ID of <code>@string/footer_game_rules</code>. */
    public static int footer_game_rules = 0x7f1100fa;

    /** String resource ID of <code>@string/footer_privacy_choices</code>. */
    public static int footer_privacy_choices = 0x7f1100fb;

    /** String resource ID of <code>@string/footer_privacy_policy</code>. */
    public static int footer_privacy_policy = 0x7f1100fc;

    /** String resource ID of <code>@string/footer_terms_of_use</code>. */
    public static int footer_terms_of_use = 0x7f1100fd;

    /** String resource ID of <code>@string/game_launcher_age_error_text</code>. */
    public static int game_launcher_age_error_text = 0x7f110100;

    /** String resource ID of <code>@string/game_launcher_age_error_title</code>. */
    public static int game_launcher_age_error_title = 0x7f110101;

    /** String resource ID of <code>@string/game_launcher_error_button_txt</code>. */
    public static int game_launcher_error_button_txt = 0x7f110102;

    /** String resource ID of <code>@string/gcm_defaultSenderId</code>. */
    public static int gcm_defaultSenderId = 0x7f110103;

    /** String resource ID of <code>@string/generic_error_title</code>. */
    public static int generic_error_title = 0x7f110104;

    /** String resource ID of <code>@string/google_api_key</code>. */
    public static int google_api_key = 0x7f110105;

    /** String resource ID of <code>@string/google_app_id</code>. */
    public static int google_app_id = 0x7f110106;

    /** String resource ID of <code>@string/google_crash_reporting_api_key</code>. */
    public static int google_crash_reporting_api_key = 0x7f110107;

    /** String resource ID of <code>@string/google_storage_bucket</code>. */
    public static int google_storage_bucket = 0x7f110108;

    /** String resource ID of <code>@string/headline_welcome_back</code>. */
    public static int headline_welcome_back = 0x7f110109;

    /** String resource ID of <code>@string/instabug_key</code>. */
    public static int instabug_key = 0x7f11010f;

    /** String resource ID of <code>@string/instabug_resumed_toast_msg</code>. */
    public static int instabug_resumed_toast_msg = 0x7f110110;

    /** String resource ID of <code>@string/label_app_icon_background</code>. */
    public static int label_app_icon_background = 0x7f110113;

    /** String resource ID of <code>@string/label_background</code>. */
    public static int label_background = 0x7f110114;

    /** String resource ID of <code>@string/label_background_transition</code>. */
    public static int label_background_transition = 0x7f110115;

    /** String resource ID of <code>@string/label_dalbenex_logo</code>. */
    public static int label_dalbenex_logo = 0x7f110116;

    /** String resource ID of <code>@string/label_transition_to_welcome_back</code>. */
    public static int label_transition_to_welcome_back = 0x7f110117;

    /** String resource ID of <code>@string/launchdarkly_clientid</code>. */
    public static int launchdarkly_clientid = 0x7f110118;

    /** String resource ID of <code>@string/launchdarkly_key</code>. */
    public static int launchdarkly_key = 0x7f110119;

    /** String resource ID of <code>@string/launchdarkly_userconfig_beta_allocated</code>. */
    public static int launchdarkly_userconfig_beta_allocated = 0x7f11011a;

    /** String resource ID of <code>@string/launchdarkly_userconfig_logged_in</code>. */
    public static int launchdarkly_userconfig_logged_in = 0x7f11011b;

    /** String resource ID of <code>@string/launchdarkly_userconfig_magic_link_user</code>. */
    public static int launchdarkly_userconfig_magic_link_user = 0x7f11011c;

    /** String resource ID of <code>@string/load_failure_screen_title</code>. */
    public static int load_failure_screen_title = 0x7f110159;

    /** String resource ID of <code>@string/evrato_host</code>. */
    public static int evrato_host = 0x7f1101c2;

    /** String resource ID of <code>@string/evrato_identify_host</code>. */
    public static int evrato_identify_host = 0x7f1101c3;

    /** String resource ID of <code>@string/evrato_projectId</code>. */
    public static int evrato_projectId = 0x7f1101c4;

    /** String resource ID of <code>@string/evrato_web_host</code>. */
    public static int evrato_web_host = 0x7f1101c5;

    /** String resource ID of <code>@string/no_internet_analytics_reason</code>. */
    public static int no_internet_analytics_reason = 0x7f1101f0;

    /** String resource ID of <code>@string/no_internet_screen_body</code>. */
    public static int no_internet_screen_body = 0x7f1101f1;

    /** String resource ID of <code>@string/no_internet_screen_button</code>. */
    public static int no_internet_screen_button = 0x7f1101f2;

    /** String resource ID of <code>@string/no_internet_snackbar_message</code>. */
    public static int no_internet_snackbar_message = 0x7f1101f3;

    /** String resource ID of <code>@string/no_results</code>. */
    public static int no_results = 0x7f1101f4;

    /** String resource ID of <code>@string/no_results_message</code>. */
    public static int no_results_message = 0x7f1101f5;

    /** String resource ID of <code>@string/notification_ask_body</code>. */
    public static int notification_ask_body = 0x7f1101f7;

    /** String resource ID of <code>@string/notification_ask_title</code>. */
    public static int notification_ask_title = 0x7f1101f8;

    /** String resource ID of <code>@string/notification_default_channel_description</code>. */
    public static int notification_default_channel_description = 0x7f1101f9;

    /** String resource ID of <code>@string/notification_default_channel_title</code>. */
    public static int notification_default_channel_title = 0x7f1101fa;

    /** String resource ID of <code>@string/notification_dialog_generic_no</code>. */
    public static int notification_dialog_generic_no = 0x7f1101fb;

    /** String resource ID of <code>@string/notification_dialog_generic_yes</code>. */
    public static int notification_dialog_generic_yes = 0x7f1101fc;

    /** String resource ID of <code>@string/notification_page_allow_communications</code>. */
    public static int notification_page_allow_communications = 0x7f1101fd;

    /** String resource ID of <code>@string/notification_page_app_notification</code>. */
    public static int notification_page_app_notification = 0x7f1101fe;

    /** String resource ID of <code>@string/notification_page_email</code>. */
    public static int notification_page_email = 0x7f1101ff;

    /** String resource ID of <code>@string/notification_page_marketing</code>. */
    public static int notification_page_marketing = 0x7f110200;

    /** String resource ID of <code>@string/notification_page_title</code>. */
    public static int notification_page_title = 0x7f110201;

    /** String resource ID of <code>@string/past_results</code>. */
    public static int past_results = 0x7f110205;

    /** String resource ID of <code>@string/past_results_back_to_games</code>. */
    public static int past_results_back_to_games = 0x7f110206;

    /** String resource ID of <code>@string/pii_address_address</code>. */
    public static int pii_address_address = 0x7f11020b;

    /** String resource ID of <code>@string/pii_address_address2</code>. */
    public static int pii_address_address2 = 0x7f11020c;

    /** String resource ID of <code>@string/pii_address_button_title</code>. */
    public static int pii_address_button_title = 0x7f11020d;

    /** String resource ID of <code>@string/pii_address_city</code>. */
    public static int pii_address_city = 0x7f11020e;

    /** String resource ID of <code>@string/pii_address_heading</code>. */
    public static int pii_address_heading = 0x7f11020f;

    /** String resource ID of <code>@string/pii_address_state</code>. */
    public static int pii_address_state = 0x7f110210;

    /** String resource ID of <code>@string/pii_address_zip</code>. */
    public static int pii_address_zip = 0x7f110211;

    /** String resource ID of <code>@string/pii_button_text_close</code>. */
    public static int pii_button_text_close = 0x7f110212;

    /** String resource ID of <code>@string/pii_button_text_continue</code>. */
    public static int pii_button_text_continue = 0x7f110213;

    /** String resource ID of <code>@string/pii_button_text_next</code>. */
    public static int pii_button_text_next = 0x7f110214;

    /** String resource ID of <code>@string/pii_dob_error_text</code>. */
    public static int pii_dob_error_text = 0x7f110215;

    /** String resource ID of <code>@string/pii_dob_heading</code>. */
    public static int pii_dob_heading = 0x7f110216;

    /** String resource ID of <code>@string/pii_dob_subheading</code>. */
    public static int pii_dob_subheading = 0x7f110217;

    /** String resource ID of <code>@string/pii_dob_title</code>. */
    public static int pii_dob_title = 0x7f110218;

    /** String resource ID of <code>@string/pii_dob_warning_text</code>. */
    public static int pii_dob_warning_text = 0x7f110219;

    /** String resource ID of <code>@string/pii_name_fname</code>. */
    public static int pii_name_fname = 0x7f11021a;

    /** String resource ID of <code>@string/pii_name_heading</code>. */
    public static int pii_name_heading = 0x7f11021b;

    /** String resource ID of <code>@string/pii_name_lname</code>. */
    public static int pii_name_lname = 0x7f11021c;

    /** String resource ID of <code>@string/profile_header_signed_in</code>. */
    public static int profile_header_signed_in = 0x7f110225;

    /** String resource ID of <code>@string/project_id</code>. */
    public static int project_id = 0x7f110228;

    /** String resource ID of <code>@string/resend_email</code>. */
    public static int resend_email = 0x7f11022c;

    /** String resource ID of <code>@string/retry_analytics_reason</code>. */
    public static int retry_analytics_reason = 0x7f11022d;

    /** String resource ID of <code>@string/retry_analytics_reason_with_params</code>. */
    public static int retry_analytics_reason_with_params = 0x7f11022e;

    /** String resource ID of <code>@string/retry_screen_body</code>. */
    public static int retry_screen_body = 0x7f11022f;

    /** String resource ID of <code>@string/retry_screen_button</code>. */
    public static int retry_screen_button = 0x7f110230;

    /** String resource ID of <code>@string/scores</code>. */
    public static int scores = 0x7f110232;

    /** String resource ID of <code>@string/scores_date_format</code>. */
    public static int scores_date_format = 0x7f110233;

    /** String resource ID of <code>@string/scores_date_today</code>. */
    public static int scores_date_today = 0x7f110234;

    /** String resource ID of <code>@string/screen_for_you</code>. */
    public static int screen_for_you = 0x7f110236;

    /** String resource ID of <code>@string/screen_games</code>. */
    public static int screen_games = 0x7f110237;

    /** String resource ID of <code>@string/screen_scores</code>. */
    public static int screen_scores = 0x7f110238;

    /** String resource ID of <code>@string/screen_shop</code>. */
    public static int screen_shop = 0x7f110239;

    /** String resource ID of <code>@string/segment_write_key</code>. */
    public static int segment_write_key = 0x7f11023d;

    /** String resource ID of <code>@string/shop_login_dialog_body</code>. */
    public static int shop_login_dialog_body = 0x7f11023f;

    /** String resource ID of <code>@string/shop_login_dialog_guest_button</code>. */
    public static int shop_login_dialog_guest_button = 0x7f110240;

    /** String resource ID of <code>@string/shop_login_dialog_login_button</code>. */
    public static int shop_login_dialog_login_button = 0x7f110241;

    /** String resource ID of <code>@string/shop_login_dialog_registration_button</code>. */
    public static int shop_login_dialog_registration_button = 0x7f110242;

    /** String resource ID of <code>@string/shop_login_dialog_title</code>. */
    public static int shop_login_dialog_title = 0x7f110243;

    /** String resource ID of <code>@string/shop_pills_header_default</code>. */
    public static int shop_pills_header_default = 0x7f110244;

    /** String resource ID of <code>@string/shop_pills_subheader_default</code>. */
    public static int shop_pills_subheader_default = 0x7f110245;

    /** String resource ID of <code>@string/shop_the_store</code>. */
    public static int shop_the_store = 0x7f110246;

    /** String resource ID of <code>@string/sign_in</code>. */
    public static int sign_in = 0x7f110247;

    /** String resource ID of <code>@string/support_fanapp</code>. */
    public static int support_fanapp = 0x7f110249;

    /** String resource ID of <code>@string/support_header</code>. */
    public static int support_header = 0x7f11024a;

    /** String resource ID of <code>@string/support_recent_purchases</code>. */
    public static int support_recent_purchases = 0x7f11024b;

    /** String resource ID of <code>@string/support_sportsbook</code>. */
    public static int support_sportsbook = 0x7f11024c;

    /** String resource ID of <code>@string/text_welcome_back</code>. */
    public static int text_welcome_back = 0x7f110250;

    /** String resource ID of <code>@string/track_app_open</code>. */
    public static int track_app_open = 0x7f110253;

    /** String resource ID of <code>@string/track_app_session</code>. */
    public static int track_app_session = 0x7f110254;

    /** String resource ID of <code>@string/track_app_session_beta_allocated</code>. */
    public static int track_app_session_beta_allocated = 0x7f110255;

    /** String resource ID of <code>@string/track_app_session_logged_in</code>. */
    public static int track_app_session_logged_in = 0x7f110256;

    /** String resource ID of <code>@string/track_app_session_magic_link</code>. */
    public static int track_app_session_magic_link = 0x7f110257;

    /** String resource ID of <code>@string/track_auth_login_auth_attempt</code>. */
    public static int track_auth_login_auth_attempt = 0x7f110258;

    /** String resource ID of <code>@string/track_auth_option_selected</code>. */
    public static int track_auth_option_selected = 0x7f110259;

    /** String resource ID of <code>@string/track_auth_options_copy_id</code>. */
    public static int track_auth_options_copy_id = 0x7f11025a;

    /** String resource ID of <code>@string/track_auth_redirect_url</code>. */
    public static int track_auth_redirect_url = 0x7f11025b;

    /** String resource ID of <code>@string/track_auth_registration_fanid_created</code>. */
    public static int track_auth_registration_fanid_created = 0x7f11025c;

    /** String resource ID of <code>@string/track_auth_registration_open</code>. */
    public static int track_auth_registration_open = 0x7f11025d;

    /** String resource ID of <code>@string/track_auth_success</code>. */
    public static int track_auth_success = 0x7f11025e;

    /** String resource ID of <code>@string/track_beta_user_allocated</code>. */
    public static int track_beta_user_allocated = 0x7f11025f;

    /** String resource ID of <code>@string/track_betslip_betslip_deeplink_tapped</code>. */
    public static int track_betslip_betslip_deeplink_tapped = 0x7f110260;

    /** String resource ID of <code>@string/track_betslip_betslip_wager_did_tap</code>. */
    public static int track_betslip_betslip_wager_did_tap = 0x7f110261;

    /** String resource ID of <code>@string/track_betslip_deeplink</code>. */
    public static int track_betslip_deeplink = 0x7f110262;

    /** String resource ID of <code>@string/track_betslip_deeplink_tapped</code>. */
    public static int track_betslip_deeplink_tapped = 0x7f110263;

    /** String resource ID of <code>@string/track_betslip_default_widget_tapped</code>. */
    public static int track_betslip_default_widget_tapped = 0x7f110264;

    /** String resource ID of <code>@string/track_betslip_selection_id</code>. */
    public static int track_betslip_selection_id = 0x7f110265;

    /** String resource ID of <code>@string/track_betslip_selection_tapped</code>. */
    public static int track_betslip_selection_tapped = 0x7f110266;

    /** String resource ID of <code>@string/track_betslip_view_ftp_id</code>. */
    public static int track_betslip_view_ftp_id = 0x7f110267;

    /** String resource ID of <code>@string/track_communication_marketing_emails</code>. */
    public static int track_communication_marketing_emails = 0x7f110268;

    /** String resource ID of <code>@string/track_communication_marketing_notifications</code>. */
    public static int track_communication_marketing_notifications = 0x7f110269;

    /** String resource ID of <code>@string/track_communication_status</code>. */
    public static int track_communication_status = 0x7f11026a;

    /** String resource ID of <code>@string/track_custom_card_card_analytics_id</code>. */
    public static int track_custom_card_card_analytics_id = 0x7f11026b;

    /** String resource ID of <code>@string/track_custom_card_card_id</code>. */
    public static int track_custom_card_card_id = 0x7f11026c;

    /** String resource ID of <code>@string/track_custom_card_card_launch_darkly_experiment_name</code>. */
    public static int track_custom_card_card_launch_darkly_experiment_name = 0x7f11026d;

    /** String resource ID of <code>@string/track_custom_card_card_size</code>. */
    public static int track_custom_card_card_size = 0x7f11026e;

    /** String resource ID of <code>@string/track_custom_card_card_style</code>. */
    public static int track_custom_card_card_style = 0x7f11026f;

    /** String resource ID of <code>@string/track_custom_card_card_type</code>. */
    public static int track_custom_card_card_type = 0x7f110270;

    /** String resource ID of <code>@string/track_custom_card_card_user_group</code>. */
    public static int track_custom_card_card_user_group = 0x7f110271;

    /** String resource ID of <code>@string/track_custom_card_commerce_analytics_id</code>. */
    public static int track_custom_card_commerce_analytics_id = 0x7f110272;

    /** String resource ID of <code>@string/track_custom_card_commerce_deeplink_id</code>. */
    public static int track_custom_card_commerce_deeplink_id = 0x7f110273;

    /** String resource ID of <code>@string/track_custom_card_screen</code>. */
    public static int track_custom_card_screen = 0x7f110274;

    /** String resource ID of <code>@string/track_custom_card_style_commerce</code>. */
    public static int track_custom_card_style_commerce = 0x7f110275;

    /** String resource ID of <code>@string/track_custom_card_style_game</code>. */
    public static int track_custom_card_style_game = 0x7f110276;

    /** String resource ID of <code>@string/track_custom_card_style_sbk</code>. */
    public static int track_custom_card_style_sbk = 0x7f110277;

    /** String resource ID of <code>@string/track_custom_card_style_slug</code>. */
    public static int track_custom_card_style_slug = 0x7f110278;

    /** String resource ID of <code>@string/track_deeplink_event</code>. */
    public static int track_deeplink_event = 0x7f110279;

    /** String resource ID of <code>@string/track_deeplink_url</code>. */
    public static int track_deeplink_url = 0x7f11027a;

    /** String resource ID of <code>@string/track_edit_profile_click</code>. */
    public static int track_edit_profile_click = 0x7f11027b;

    /** String resource ID of <code>@string/track_event_pii_registration_address_entered</code>. */
    public static int track_event_pii_registration_address_entered = 0x7f11027c;

    /** String resource ID of <code>@string/track_event_pii_registration_name_entered</code>. */
    public static int track_event_pii_registration_name_entered = 0x7f11027d;

    /** String resource ID of <code>@string/track_event_registration_age_entered</code>. */
    public static int track_event_registration_age_entered = 0x7f11027e;

    /** String resource ID of <code>@string/track_exit_internal_webview</code>. */
    public static int track_exit_internal_webview = 0x7f11027f;

    /** String resource ID of <code>@string/track_fancash_account_click</code>. */
    public static int track_fancash_account_click = 0x7f110280;

    /** String resource ID of <code>@string/track_fancash_card_click</code>. */
    public static int track_fancash_card_click = 0x7f110281;

    /** String resource ID of <code>@string/track_feed_card_clicked</code>. */
    public static int track_feed_card_clicked = 0x7f110282;

    /** String resource ID of <code>@string/track_feed_card_impression</code>. */
    public static int track_feed_card_impression = 0x7f110283;

    /** String resource ID of <code>@string/track_feed_card_screen_for_you</code>. */
    public static int track_feed_card_screen_for_you = 0x7f110284;

    /** String resource ID of <code>@string/track_feed_card_screen_game_launcher</code>. */
    public static int track_feed_card_screen_game_launcher = 0x7f110285;

    /** String resource ID of <code>@string/track_feed_card_screen_game_lobby</code>. */
    public static int track_feed_card_screen_game_lobby = 0x7f110286;

    /** String resource ID of <code>@string/track_feed_card_screen_scores</code>. */
    public static int track_feed_card_screen_scores = 0x7f110287;

    /** String resource ID of <code>@string/track_feed_card_screen_scores_event_detail</code>. */
    public static int track_feed_card_screen_scores_event_detail = 0x7f110288;

    /** String resource ID of <code>@string/track_full_screen_error_view_shown_reason</code>. */
    public static int track_full_screen_error_view_shown_reason = 0x7f110289;

    /** String resource ID of <code>@string/track_game_card_group_type</code>. */
    public static int track_game_card_group_type = 0x7f11028a;

    /** String resource ID of <code>@string/track_game_card_tapped</code>. */
    public static int track_game_card_tapped = 0x7f11028b;

    /** String resource ID of <code>@string/track_game_card_viewed</code>. */
    public static int track_game_card_viewed = 0x7f11028c;

    /** String resource ID of <code>@string/track_game_end</code>. */
    public static int track_game_end = 0x7f11028d;

    /** String resource ID of <code>@string/track_game_start</code>. */
    public static int track_game_start = 0x7f11028e;

    /** String resource ID of <code>@string/track_generic_url</code>. */
    public static int track_generic_url = 0x7f11028f;

    /** String resource ID of <code>@string/track_generic_webpage</code>. */
    public static int track_generic_webpage = 0x7f110290;

    /** String resource ID of <code>@string/track_inapp_message_action_button</code>. */
    public static int track_inapp_message_action_button = 0x7f110291;

    /** String resource ID of <code>@string/track_inapp_message_action_url</code>. */
    public static int track_inapp_message_action_url = 0x7f110292;

    /** String resource ID of <code>@string/track_inapp_message_campaign_id</code>. */
    public static int track_inapp_message_campaign_id = 0x7f110293;

    /** String resource ID of <code>@string/track_inapp_message_click</code>. */
    public static int track_inapp_message_click = 0x7f110294;

    /** String resource ID of <code>@string/track_inapp_message_dismiss</code>. */
    public static int track_inapp_message_dismiss = 0x7f110295;

    /** String resource ID of <code>@string/track_inapp_message_impression</code>. */
    public static int track_inapp_message_impression = 0x7f110296;

    /** String resource ID of <code>@string/track_inapp_message_message_type</code>. */
    public static int track_inapp_message_message_type = 0x7f110297;

    /** String resource ID of <code>@string/track_magic_link_activated</code>. */
    public static int track_magic_link_activated = 0x7f110298;

    /** String resource ID of <code>@string/track_evrato_track_event</code>. */
    public static int track_evrato_track_event = 0x7f110299;

    /** String resource ID of <code>@string/track_navigation_rebuilt</code>. */
    public static int track_navigation_rebuilt = 0x7f11029a;

    /** String resource ID of <code>@string/track_notification_label</code>. */
    public static int track_notification_label = 0x7f11029b;

    /** String resource ID of <code>@string/track_notification_push_notification_click</code>. */
    public static int track_notification_push_notification_click = 0x7f11029c;

    /** String resource ID of <code>@string/track_notification_status</code>. */
    public static int track_notification_status = 0x7f11029d;

    /** String resource ID of <code>@string/track_registration_over_21</code>. */
    public static int track_registration_over_21 = 0x7f11029e;

    /** String resource ID of <code>@string/track_scores_display_name</code>. */
    public static int track_scores_display_name = 0x7f11029f;

    /** String resource ID of <code>@string/track_scores_event_state</code>. */
    public static int track_scores_event_state = 0x7f1102a0;

    /** String resource ID of <code>@string/track_scores_favorited_team</code>. */
    public static int track_scores_favorited_team = 0x7f1102a1;

    /** String resource ID of <code>@string/track_scores_id</code>. */
    public static int track_scores_id = 0x7f1102a2;

    /** String resource ID of <code>@string/track_scores_scores_detail_tab_selected</code>. */
    public static int track_scores_scores_detail_tab_selected = 0x7f1102a3;

    /** String resource ID of <code>@string/track_scores_scores_event_tapped</code>. */
    public static int track_scores_scores_event_tapped = 0x7f1102a4;

    /** String resource ID of <code>@string/track_scores_scores_tab_date_tapped</code>. */
    public static int track_scores_scores_tab_date_tapped = 0x7f1102a5;

    /** String resource ID of <code>@string/track_scores_scores_tab_date_tapped_tapped_date</code>. */
    public static int track_scores_scores_tab_date_tapped_tapped_date = 0x7f1102a6;

    /** String resource ID of <code>@string/track_scores_source</code>. */
    public static int track_scores_source = 0x7f1102a7;

    /** String resource ID of <code>@string/track_scores_unfavorited_team</code>. */
    public static int track_scores_unfavorited_team = 0x7f1102a8;

    /** String resource ID of <code>@string/track_shop_logged_in</code>. */
    public static int track_shop_logged_in = 0x7f1102a9;

    /** String resource ID of <code>@string/track_shop_logged_in_cookie</code>. */
    public static int track_shop_logged_in_cookie = 0x7f1102aa;

    /** String resource ID of <code>@string/track_shop_login_modal_create_tapped</code>. */
    public static int track_shop_login_modal_create_tapped = 0x7f1102ab;

    /** String resource ID of <code>@string/track_shop_login_modal_guest_tapped</code>. */
    public static int track_shop_login_modal_guest_tapped = 0x7f1102ac;

    /** String resource ID of <code>@string/track_shop_login_modal_login_tapped</code>. */
    public static int track_shop_login_modal_login_tapped = 0x7f1102ad;

    /** String resource ID of <code>@string/track_shop_login_modal_view</code>. */
    public static int track_shop_login_modal_view = 0x7f1102ae;

    /** String resource ID of <code>@string/track_shop_login_success</code>. */
    public static int track_shop_login_success = 0x7f1102af;

    /** String resource ID of <code>@string/track_shop_order_submitted</code>. */
    public static int track_shop_order_submitted = 0x7f1102b0;

    /** String resource ID of <code>@string/track_shop_url</code>. */
    public static int track_shop_url = 0x7f1102b1;

    /** String resource ID of <code>@string/track_shop_visitor_id</code>. */
    public static int track_shop_visitor_id = 0x7f1102b2;

    /** String resource ID of <code>@string/track_shop_visitor_id_cookie</code>. */
    public static int track_shop_visitor_id_cookie = 0x7f1102b3;

    /** String resource ID of <code>@string/track_shop_webpage</code>. */
    public static int track_shop_webpage = 0x7f1102b4;

    /** String resource ID of <code>@string/track_support_commerce</code>. */
    public static int track_support_commerce = 0x7f1102b5;

    /** String resource ID of <code>@string/track_support_fanapp</code>. */
    public static int track_support_fanapp = 0x7f1102b6;

    /** String resource ID of <code>@string/track_support_game_rules_click</code>. */
    public static int track_support_game_rules_click = 0x7f1102b7;

    /** String resource ID of <code>@string/track_support_privacy_choices_click</code>. */
    public static int track_support_privacy_choices_click = 0x7f1102b8;

    /** String resource ID of <code>@string/track_support_privacy_policy_click</code>. */
    public static int track_support_privacy_policy_click = 0x7f1102b9;

    /** String resource ID of <code>@string/track_support_sbk_knowledgelink</code>. */
    public static int track_support_sbk_knowledgelink = 0x7f1102ba;

    /** String resource ID of <code>@string/track_support_terms_click</code>. */
    public static int track_support_terms_click = 0x7f1102bb;

    /** String resource ID of <code>@string/track_welcome_back_accepted</code>. */
    public static int track_welcome_back_accepted = 0x7f1102bc;

    /** String resource ID of <code>@string/update_dialog_body_text</code>. */
    public static int update_dialog_body_text = 0x7f1102c1;

    /** String resource ID of <code>@string/update_dialog_later_action</code>. */
    public static int update_dialog_later_action = 0x7f1102c2;

    /** String resource ID of <code>@string/update_dialog_now_action</code>. */
    public static int update_dialog_now_action = 0x7f1102c3;

    /** String resource ID of <code>@string/update_dialog_title</code>. */
    public static int update_dialog_title = 0x7f1102c4;

    /** String resource ID of <code>@string/verify_email_banner_prompt</code>. */
    public static int verify_email_banner_prompt = 0x7f1102c5;

    /** String resource ID of <code>@string/welcome</code>. */
    public static int welcome = 0x7f1102c6;

    /** String resource ID of <code>@string/youre_all_set</code>. */
    public static int youre_all_set = 0x7f1102c7;
  }

  /** Application style resources. */
  public static final class style {

    /** Style resource ID of <code>@style/PopUpMenuItemStyle</code>. */
    public static int PopUpMenuItemStyle = 0x7f120170;

    /** Style resource ID of <code>@style/Theme.App.Starting</code>. */
    public static int Theme_App_Starting = 0x7f12023d;

    /** Style resource ID of <code>@style/Theme.WelbeZo</code>. */
    public static int Theme_WelbeZo = 0x7f120254;

    /** Style resource ID of <code>@style/Theme.FanApp</code>. */
    public static int Theme_FanApp = 0x7f12025b;

    /** Style resource ID of <code>@style/Theme.Fanappandroid</code>. */
    public static int Theme_Fanappandroid = 0x7f12025c;
  }

  /** Application xml resources. */
  public static final class xml {

    /** Xml resource ID of <code>@xml/backup_rules</code>. */
    public static int backup_rules = 0x7f140001;

    /** Xml resource ID of <code>@xml/data_extraction_rules</code>. */
    public static int data_extraction_rules = 0x7f140002;

    /** Xml resource ID of <code>@xml/network_security_config</code>. */
    public static int network_security_config = 0x7f140005;
  }

  /** Application array resources. */
  public static final class array {

    /** Array resource ID of <code>@array/fanapp_edit_profile_pathSegments</code>. */
    public static int fanapp_edit_profile_pathSegments = 0x7f030000;
  }
}
