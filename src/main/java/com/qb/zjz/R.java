package com.qb.zjz;

public final class R {
  private R() {}

  public static final class anim {
    public static final int board_enter = 2130771980;

    public static final int board_exit = 2130771981;

    public static final int dialog_bottom_in_anim = 2130771998;

    public static final int dialog_bottom_out_anim = 2130771999;

    public static final int focusview_show = 2130772000;

    private anim() {}
  }

  public static final class attr {
    public static final int activeLineColor = 2130903078;

    public static final int animationTime = 2130903095;

    public static final int background_color = 2130903124;

    public static final int background_duration = 2130903125;

    public static final int background_normal_radius = 2130903126;

    public static final int background_pressed_radius = 2130903127;

    public static final int barColor = 2130903143;

    public static final int bar_content_height = 2130903145;

    public static final int bar_height = 2130903146;

    public static final int bar_width = 2130903147;

    public static final int bar_width_padding = 2130903148;

    public static final int bgColor = 2130903164;

    public static final int bubble_cornerRadius = 2130903188;

    public static final int bubble_halfBaseOfLeg = 2130903189;

    public static final int bubble_padding = 2130903190;

    public static final int bubble_shadowColor = 2130903191;

    public static final int bubble_strokeWidth = 2130903192;

    public static final int circleColor = 2130903279;

    public static final int circleRadius = 2130903280;

    public static final int circle_radius = 2130903281;

    public static final int closePadding = 2130903302;

    public static final int closeText = 2130903303;

    public static final int contentView = 2130903401;

    public static final int delayShowText = 2130903445;

    public static final int desc = 2130903449;

    public static final int emptyView = 2130903491;

    public static final int errorView = 2130903514;

    public static final int focus_error = 2130903583;

    public static final int focus_focusing = 2130903584;

    public static final int focus_success = 2130903585;

    public static final int hasShadow = 2130903608;

    public static final int hl_bottomShow = 2130903624;

    public static final int hl_cornerRadius = 2130903625;

    public static final int hl_dx = 2130903626;

    public static final int hl_dy = 2130903627;

    public static final int hl_leftShow = 2130903628;

    public static final int hl_rightShow = 2130903629;

    public static final int hl_shadowBackColor = 2130903630;

    public static final int hl_shadowColor = 2130903631;

    public static final int hl_shadowLimit = 2130903632;

    public static final int hl_topShow = 2130903633;

    public static final int inactiveLineColor = 2130903656;

    public static final int isOpened = 2130903670;

    public static final int lineHeight = 2130903796;

    public static final int loadingView = 2130903814;

    public static final int minProgressValue = 2130903910;

    public static final int noNetworkView = 2130903981;

    public static final int offColor = 2130903984;

    public static final int offColorDark = 2130903985;

    public static final int on = 2130903987;

    public static final int point_color = 2130904030;

    public static final int point_duration = 2130904031;

    public static final int point_normal_radius = 2130904032;

    public static final int point_pressed_radius = 2130904033;

    public static final int primaryColor = 2130904044;

    public static final int primaryColorDark = 2130904045;

    public static final int progress = 2130904046;

    public static final int progressStep = 2130904049;

    public static final int progress_color = 2130904050;

    public static final int progress_duration = 2130904051;

    public static final int progress_start_angle = 2130904052;

    public static final int progress_width = 2130904053;

    public static final int propertyTitle = 2130904054;

    public static final int propertyValue = 2130904055;

    public static final int ratioAspect = 2130904071;

    public static final int reached_bar_color = 2130904072;

    public static final int ring_color = 2130904084;

    public static final int ring_padding = 2130904085;

    public static final int ring_width = 2130904086;

    public static final int select_desc = 2130904102;

    public static final int select_drawable_selected = 2130904103;

    public static final int select_drawable_unselected = 2130904104;

    public static final int select_on = 2130904105;

    public static final int select_src = 2130904106;

    public static final int select_title = 2130904107;

    public static final int shadowColor = 2130904113;

    public static final int src = 2130904160;

    public static final int textColor = 2130904343;

    public static final int textHeight = 2130904348;

    public static final int textPadding = 2130904360;

    public static final int textSize = 2130904363;

    public static final int title = 2130904395;

    public static final int ucrop_aspect_ratio_x = 2130904445;

    public static final int ucrop_aspect_ratio_y = 2130904446;

    public static final int ucrop_circle_dimmed_layer = 2130904447;

    public static final int ucrop_dimmed_color = 2130904448;

    public static final int ucrop_frame_color = 2130904449;

    public static final int ucrop_frame_stroke_size = 2130904450;

    public static final int ucrop_grid_color = 2130904451;

    public static final int ucrop_grid_column_count = 2130904452;

    public static final int ucrop_grid_row_count = 2130904453;

    public static final int ucrop_grid_stroke_size = 2130904454;

    public static final int ucrop_show_frame = 2130904455;

    public static final int ucrop_show_grid = 2130904456;

    public static final int ucrop_show_oval_crop_frame = 2130904457;

    public static final int unreached_bar_color = 2130904458;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131034145;

    public static final int black_trans_15 = 2131034146;

    public static final int brand_color = 2131034147;

    public static final int colorGrey = 2131034160;

    public static final int colorWhite = 2131034161;

    public static final int color_0091ff = 2131034162;

    public static final int color_0091ff_85 = 2131034163;

    public static final int color_222222 = 2131034164;

    public static final int color_333333 = 2131034165;

    public static final int color_44d7b6 = 2131034166;

    public static final int color_4D5170 = 2131034167;

    public static final int color_51a2ff = 2131034168;

    public static final int color_666666 = 2131034169;

    public static final int color_717171 = 2131034170;

    public static final int color_888888 = 2131034171;

    public static final int color_999999 = 2131034172;

    public static final int color_C6C7CC = 2131034173;

    public static final int color_a0a0a0 = 2131034174;

    public static final int color_aaaaaa = 2131034175;

    public static final int color_black_02 = 2131034176;

    public static final int color_black_03 = 2131034177;

    public static final int color_black_05 = 2131034178;

    public static final int color_black_08 = 2131034179;

    public static final int color_black_10 = 2131034180;

    public static final int color_black_20 = 2131034181;

    public static final int color_black_25 = 2131034182;

    public static final int color_black_3 = 2131034183;

    public static final int color_black_30 = 2131034184;

    public static final int color_black_40 = 2131034185;

    public static final int color_black_50 = 2131034186;

    public static final int color_black_55 = 2131034187;

    public static final int color_black_60 = 2131034188;

    public static final int color_black_65 = 2131034189;

    public static final int color_black_80 = 2131034190;

    public static final int color_black_85 = 2131034191;

    public static final int color_black_90 = 2131034192;

    public static final int color_d8d8d8 = 2131034193;

    public static final int color_eeeeee = 2131034194;

    public static final int color_f3f3f3 = 2131034195;

    public static final int color_f8f8f8 = 2131034196;

    public static final int color_fafafa = 2131034197;

    public static final int color_ff6c6c = 2131034198;

    public static final int color_fill_3 = 2131034199;

    public static final int color_white_30 = 2131034200;

    public static final int color_white_50 = 2131034201;

    public static final int color_white_70 = 2131034202;

    public static final int color_white_80 = 2131034203;

    public static final int color_white_85 = 2131034204;

    public static final int common_shadow_color = 2131034205;

    public static final int default_shadow_color = 2131034206;

    public static final int default_shadowback_color = 2131034207;

    public static final int divider_line = 2131034250;

    public static final int inactivie_progress_bg = 2131034257;

    public static final int purple_200 = 2131034994;

    public static final int purple_500 = 2131034995;

    public static final int purple_700 = 2131034996;

    public static final int radio_button_text_selector = 2131034997;

    public static final int teal_200 = 2131035010;

    public static final int teal_700 = 2131035011;

    public static final int transparent = 2131035014;

    public static final int unreached_bar_color = 2131035015;

    public static final int white = 2131035016;

    private color() {}
  }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_base_effect = 2131427357;
        public static final int activity_crop_preview = 2131427358;
        public static final int activity_custom_size_crop = 2131427359;
        public static final int activity_custom_size_input = 2131427360;
        public static final int activity_export_preview = 2131427361;
        public static final int activity_gl_base = 2131427362;
        public static final int activity_html_web = 2131427363;
        public static final int activity_id_photo_detail = 2131427364;
        public static final int activity_main = 2131427365;
        public static final int activity_more_size = 2131427366;
        public static final int activity_order_details = 2131427367;
        public static final int activity_picture_edit_preview = 2131427368;
        public static final int activity_search = 2131427369;
        public static final int activity_splash = 2131427370;
        public static final int activity_submit_order = 2131427371;
        public static final int adapter_feature_bg_select = 2131427372;
        public static final int adapter_feature_bg_view_color_category = 2131427373;
        public static final int adapter_pay_way = 2131427374;
        public static final int adapter_photo_size = 2131427375;
        public static final int dialog_choose_picture = 2131427394;
        public static final int dialog_get_pay_error = 2131427395;
        public static final int dialog_loading = 2131427396;
        public static final int dialog_make_photo = 2131427397;
        public static final int dialog_no_permission = 2131427398;
        public static final int dialog_order_loading = 2131427399;
        public static final int dialog_order_warn = 2131427400;
        public static final int dialog_pay_failed = 2131427401;
        public static final int dialog_pay_way = 2131427402;
        public static final int dialog_picture_small = 2131427403;
        public static final int dialog_picture_too_small = 2131427404;
        public static final int dialog_privacy_policy = 2131427405;
        public static final int dialog_product_info = 2131427406;
        public static final int dialog_select_pic_small = 2131427407;
        public static final int empty_view = 2131427408;
        public static final int error_view = 2131427409;
        public static final int fragment_background_color = 2131427410;
        public static final int fragment_board = 2131427411;
        public static final int fragment_clothing = 2131427412;
        public static final int fragment_effect = 2131427413;
        public static final int fragment_gallery = 2131427414;
        public static final int fragment_home = 2131427415;
        public static final int fragment_item_view_page = 2131427416;
        public static final int fragment_mine = 2131427417;
        public static final int fragment_order = 2131427418;
        public static final int fragment_photo_size = 2131427419;
        public static final int fragment_template = 2131427420;
        public static final int item_category = 2131427421;
        public static final int item_clothing = 2131427422;
        public static final int item_color_select = 2131427423;
        public static final int item_edit_category = 2131427424;
        public static final int item_gallery = 2131427425;
        public static final int item_order = 2131427426;
        public static final int item_search_result = 2131427427;
        public static final int item_upload_select = 2131427428;
        public static final int layout_base_bar = 2131427429;
        public static final int layout_color_list = 2131427430;
        public static final int layout_custom_toast = 2131427431;
        public static final int layout_edit_image_help = 2131427432;
        public static final int layout_effect_board_head = 2131427433;
        public static final int layout_feature_bg_select = 2131427434;
        public static final int layout_home_banner = 2131427435;
        public static final int layout_home_category_sub = 2131427436;
        public static final int layout_home_category_tab_item = 2131427437;
        public static final int layout_id_photo_detail_banner = 2131427438;
        public static final int layout_no_more_data = 2131427439;
        public static final int layout_order_empty_view = 2131427440;
        public static final int layout_order_more_popup = 2131427441;
        public static final int layout_permance = 2131427442;
        public static final int layout_pop_view = 2131427443;
        public static final int layout_search_widget = 2131427444;
        public static final int layout_select_upload = 2131427445;
        public static final int layout_tip_desc = 2131427446;
        public static final int loading_view = 2131427447;
        public static final int no_network_view = 2131427564;
        public static final int picture_camera_view = 2131427571;
        public static final int tool_bar = 2131427599;
        public static final int toolbar_layout = 2131427600;
        public static final int ucrop_view = 2131427601;
        public static final int view_board_bottom = 2131427602;
        public static final int view_holder_button = 2131427603;
        public static final int view_holder_online_item = 2131427604;
        public static final int view_holder_select_status = 2131427605;

        private layout() {}
    }

    public static final class id {
        public static final int afterIv = 2131230803;
        public static final int amountTv = 2131230809;
        public static final int animateGroup = 2131230810;
        public static final int babyIv = 2131230826;
        public static final int babyTv = 2131230827;
        public static final int backIv = 2131230828;
        public static final int backgroundV = 2131230832;
        public static final int bannerVp = 2131230833;
        public static final int bgV = 2131230839;
        public static final int boardLinLayout = 2131230841;
        public static final int boardV = 2131230842;
        public static final int bottomBar = 2131230845;
        public static final int bottomV = 2131230846;
        public static final int cameraPreviewView = 2131230861;
        public static final int cancelTv = 2131230864;
        public static final int capture_cl = 2131230866;
        public static final int capture_layout = 2131230867;
        public static final int cardBanner = 2131230868;
        public static final int cardOneInch = 2131230869;
        public static final int categoryNameTv = 2131230871;
        public static final int categoryRv = 2131230872;
        public static final int categoryVp = 2131230873;
        public static final int choose_picture_iv = 2131230889;
        public static final int clColor = 2131230895;
        public static final int clCustom = 2131230896;
        public static final int clFileInfo = 2131230897;
        public static final int clHeader = 2131230898;
        public static final int clOneInch = 2131230899;
        public static final int clPicture = 2131230900;
        public static final int clPrice = 2131230901;
        public static final int clSearch = 2131230902;
        public static final int clSize = 2131230903;
        public static final int clTwoInch = 2131230904;
        public static final int closeIv = 2131230909;
        public static final int clothingCl = 2131230911;
        public static final int clothingIv = 2131230912;
        public static final int clothingLayout = 2131230913;
        public static final int clothingNoneIv = 2131230914;
        public static final int clothingRv = 2131230915;
        public static final int compositionIv = 2131230919;
        public static final int content_view = 2131230937;
        public static final int cornerView = 2131230943;
        public static final int count_time_tv = 2131230945;
        public static final int cover_preview = 2131230948;
        public static final int cover_preview_bg = 2131230949;
        public static final int cropTv = 2131230951;
        public static final int debug_window = 2131230960;
        public static final int delay_iv = 2131230965;
        public static final int dpv = 2131230983;
        public static final int emptyGroup = 2131231005;
        public static final int emptyTv = 2131231006;
        public static final int emptyV = 2131231007;
        public static final int empty_retry_view = 2131231008;
        public static final int empty_view = 2131231009;
        public static final int endV = 2131231013;
        public static final int error_retry_view = 2131231016;
        public static final int error_view = 2131231017;
        public static final int exchangeIv = 2131231021;
        public static final int exportBtn = 2131231025;
        public static final int exportTv = 2131231026;
        public static final int face_iv = 2131231027;
        public static final int fileSizeMaxEditT = 2131231029;
        public static final int fileSizeMinEditT = 2131231030;
        public static final int flColor = 2131231046;
        public static final int fl_base_gl = 2131231047;
        public static final int fl_board_content = 2131231048;
        public static final int fl_board_head = 2131231049;
        public static final int fl_container = 2131231050;
        public static final int fl_effect_board = 2131231051;
        public static final int fl_effect_fragment = 2131231052;
        public static final int fl_select_upload = 2131231053;
        public static final int flashLottie = 2131231055;
        public static final int focus_view = 2131231058;
        public static final int galleryMsv = 2131231066;
        public static final int galleryNoDataIv = 2131231067;
        public static final int galleryRv = 2131231068;
        public static final int gallerySRL = 2131231069;
        public static final int glSurfaceView = 2131231072;
        public static final int glview = 2131231074;
        public static final int grayBgV = 2131231078;
        public static final int group = 2131231079;
        public static final int groupFileInfo = 2131231080;
        public static final int groupSure = 2131231081;
        public static final int groupTemplate = 2131231082;
        public static final int guideline = 2131231086;
        public static final int headerV = 2131231088;
        public static final int heightEditT = 2131231090;
        public static final int hideSoftV = 2131231091;
        public static final int highIv = 2131231093;
        public static final int highWaterMarkIv = 2131231094;
        public static final int hintTv = 2131231095;
        public static final int image_flash = 2131231109;
        public static final int image_switch = 2131231110;
        public static final int image_view_crop = 2131231111;
        public static final int img = 2131231112;
        public static final int imgCompare = 2131231113;
        public static final int imgLogo = 2131231114;
        public static final int img_album = 2131231115;
        public static final int img_back = 2131231116;
        public static final int img_compare = 2131231117;
        public static final int img_default = 2131231118;
        public static final int img_default_activity = 2131231119;
        public static final int img_open = 2131231120;
        public static final int img_play = 2131231121;
        public static final int img_record = 2131231122;
        public static final int img_rotate = 2131231123;
        public static final int img_setting = 2131231124;
        public static final int img_thubnail = 2131231125;
        public static final int inchIv = 2131231130;
        public static final int indicatorView = 2131231133;
        public static final int ivBack = 2131231142;
        public static final int ivClose = 2131231143;
        public static final int ivColor = 2131231144;
        public static final int ivCustom = 2131231145;
        public static final int ivHeader = 2131231147;
        public static final int ivHint = 2131231148;
        public static final int ivInch = 2131231150;
        public static final int ivInchComposing = 2131231151;
        public static final int ivItem = 2131231152;
        public static final int ivPic = 2131231153;
        public static final int ivSearch = 2131231156;
        public static final int ivTabItem = 2131231157;
        public static final int ivTwoInch = 2131231158;
        public static final int ivWatermark = 2131231159;
        public static final int ivWatermarkCustom = 2131231160;
        public static final int iv_close_board = 2131231161;
        public static final int iv_close_makeup_option = 2131231162;
        public static final int iv_face_options = 2131231163;
        public static final int iv_icon = 2131231164;
        public static final int iv_item = 2131231165;
        public static final int iv_record_board = 2131231171;
        public static final int iv_select_options = 2131231175;
        public static final int iv_select_upload_item = 2131231176;
        public static final int layoutBody = 2131231182;
        public static final int leftRangeTv = 2131231184;
        public static final int line = 2131231187;
        public static final int line1 = 2131231188;
        public static final int line2 = 2131231189;
        public static final int llBgColor = 2131231195;
        public static final int llConfirm = 2131231196;
        public static final int llMore = 2131231197;
        public static final int llReset = 2131231198;
        public static final int ll_content = 2131231200;
        public static final int ll_item = 2131231202;
        public static final int ll_select_background = 2131231211;
        public static final int ll_top_bar = 2131231212;
        public static final int loadProgressBar = 2131231213;
        public static final int loadingLottie = 2131231219;
        public static final int loading_view = 2131231222;
        public static final int lottie_animation_view = 2131231223;
        public static final int manIv = 2131231227;
        public static final int manTv = 2131231228;
        public static final int mmSizeTv = 2131231260;
        public static final int nameTv = 2131231326;
        public static final int noDataGroup = 2131231338;
        public static final int noDataTv1 = 2131231339;
        public static final int noDataTv2 = 2131231340;
        public static final int no_network_retry_view = 2131231343;
        public static final int no_network_view = 2131231344;
        public static final int orderMsv = 2131231356;
        public static final int originalDataTv = 2131231357;
        public static final int originalIv = 2131231358;
        public static final int payTv = 2131231371;
        public static final int pb1 = 2131231372;
        public static final int photoPreviewIv = 2131231376;
        public static final int picSizeFile = 2131231380;
        public static final int picSizePhysical = 2131231381;
        public static final int previewIv = 2131231387;
        public static final int printSizeTv = 2131231389;
        public static final int progressBar = 2131231391;
        public static final int pxSizeTv = 2131231412;
        public static final int rb_1080 = 2131231418;
        public static final int rb_480 = 2131231419;
        public static final int rb_720 = 2131231420;
        public static final int rb_camera = 2131231421;
        public static final int rb_live = 2131231423;
        public static final int reUploadTv = 2131231424;
        public static final int recycler_colors = 2131231428;
        public static final int refreshOrder = 2131231430;
        public static final int resolutionRatio = 2131231431;
        public static final int resolutionRatioEditT = 2131231432;
        public static final int resolutionRatioTv = 2131231433;
        public static final int rg_effect = 2131231437;
        public static final int rg_resolution = 2131231438;
        public static final int rl_base_bottom_bar = 2131231446;
        public static final int rl_beauty = 2131231447;
        public static final int rl_effect_type = 2131231448;
        public static final int rl_item = 2131231449;
        public static final int rl_performance = 2131231450;
        public static final int rl_resolution = 2131231451;
        public static final int root_view = 2131231458;
        public static final int rvCategory = 2131231464;
        public static final int rvColor = 2131231465;
        public static final int rvColorCategory = 2131231466;
        public static final int rvOrder = 2131231467;
        public static final int rvPayWay = 2131231468;
        public static final int rvSize = 2131231469;
        public static final int rv_item_view_page = 2131231470;
        public static final int saveTv = 2131231471;
        public static final int scrollView = 2131231480;
        public static final int searchEditV = 2131231482;
        public static final int searchIv = 2131231483;
        public static final int searchRv = 2131231484;
        public static final int searchV = 2131231485;
        public static final int segment1 = 2131231510;
        public static final int segment2 = 2131231511;
        public static final int selectedLine = 2131231515;
        public static final int sizeTv = 2131231527;
        public static final int sizeUnitTv = 2131231528;
        public static final int sizeUnitTv2 = 2131231529;
        public static final int sizeUnitTv3 = 2131231530;
        public static final int sizeUnitTv4 = 2131231531;
        public static final int slBottom = 2131231534;
        public static final int snackbarTv = 2131231537;
        public static final int spaceButton = 2131231544;
        public static final int startMakeTv = 2131231563;
        public static final int startV = 2131231565;
        public static final int statusBar = 2131231569;
        public static final int status_bar = 2131231570;
        public static final int submitIv = 2131231574;
        public static final int sureTv = 2131231579;
        public static final int sw_beauty = 2131231580;
        public static final int sw_performance = 2131231581;
        public static final int systemGalleryTv = 2131231583;
        public static final int tabFl = 2131231584;
        public static final int tabHome = 2131231585;
        public static final int tabLine = 2131231586;
        public static final int tabRv = 2131231588;
        public static final int tabSize = 2131231589;
        public static final int take_photo_group = 2131231605;
        public static final int take_photo_iv = 2131231606;
        public static final int take_photo_result_group = 2131231607;
        public static final int templateRv = 2131231608;
        public static final int title = 2131231628;
        public static final int titleLayout = 2131231630;
        public static final int titleTool = 2131231631;
        public static final int titleTv = 2131231632;
        public static final int title_fps = 2131231635;
        public static final int title_performance = 2131231636;
        public static final int title_resolution = 2131231637;
        public static final int title_slam_extra = 2131231639;
        public static final int tl_board_head = 2131231643;
        public static final int toSearchIv = 2131231644;
        public static final int toolbar = 2131231646;
        public static final int toolbarTitleTv = 2131231647;
        public static final int topGroup = 2131231649;
        public static final int topRangeTv = 2131231651;
        public static final int topRangeV = 2131231652;
        public static final int topView = 2131231653;
        public static final int touchView = 2131231656;
        public static final int tvAboutUs = 2131231666;
        public static final int tvAgree = 2131231667;
        public static final int tvAppCompany = 2131231668;
        public static final int tvAppCompanyFilings = 2131231669;
        public static final int tvAppName = 2131231670;
        public static final int tvAppVersion = 2131231671;
        public static final int tvBgColorMsg = 2131231672;
        public static final int tvBottomTotalPrice = 2131231673;
        public static final int tvCancel = 2131231675;
        public static final int tvCancelOrder = 2131231676;
        public static final int tvColorCategoryName = 2131231678;
        public static final int tvCommonUse = 2131231679;
        public static final int tvCommonUse2 = 2131231680;
        public static final int tvComposingPrice = 2131231681;
        public static final int tvContactCustomer = 2131231682;
        public static final int tvContent = 2131231683;
        public static final int tvContinue = 2131231684;
        public static final int tvCustom = 2131231685;
        public static final int tvDeleteOrder = 2131231686;
        public static final int tvDpi = 2131231687;
        public static final int tvDpiMsg = 2131231688;
        public static final int tvExpiredTime = 2131231689;
        public static final int tvFileFormat = 2131231690;
        public static final int tvFileFormatMsg = 2131231691;
        public static final int tvFileInfoMore = 2131231692;
        public static final int tvFileSize = 2131231693;
        public static final int tvFileSizeMsg = 2131231694;
        public static final int tvGallery = 2131231695;
        public static final int tvGotoPicture = 2131231696;
        public static final int tvHighPxSize = 2131231697;
        public static final int tvHighSizePrice = 2131231698;
        public static final int tvHint = 2131231699;
        public static final int tvHint2 = 2131231700;
        public static final int tvHint3 = 2131231701;
        public static final int tvInchName = 2131231702;
        public static final int tvItem = 2131231703;
        public static final int tvMakeProgress = 2131231704;
        public static final int tvMore = 2131231705;
        public static final int tvMsg = 2131231706;
        public static final int tvName = 2131231707;
        public static final int tvNoOrder = 2131231708;
        public static final int tvNotAgree = 2131231709;
        public static final int tvOrderCopy = 2131231710;
        public static final int tvOrderNo = 2131231711;
        public static final int tvOrderPrice = 2131231712;
        public static final int tvOrderTime = 2131231713;
        public static final int tvPay = 2131231714;
        public static final int tvPayFailedContent = 2131231715;
        public static final int tvPayFailedTitle = 2131231716;
        public static final int tvPayIcon = 2131231717;
        public static final int tvPayName = 2131231718;
        public static final int tvPhotoName = 2131231719;
        public static final int tvPhotoSize = 2131231720;
        public static final int tvPolicyContent = 2131231721;
        public static final int tvPolicyHint = 2131231722;
        public static final int tvPolicyHint2 = 2131231723;
        public static final int tvPolicyHint3 = 2131231724;
        public static final int tvPrintSize = 2131231725;
        public static final int tvPrintSizeMsg = 2131231726;
        public static final int tvPrivacyAgreement = 2131231727;
        public static final int tvPrivacyPolicyTitle = 2131231728;
        public static final int tvProductDetail = 2131231729;
        public static final int tvProductName = 2131231730;
        public static final int tvPxSize = 2131231731;
        public static final int tvRetry = 2131231732;
        public static final int tvSave = 2131231733;
        public static final int tvSize = 2131231734;
        public static final int tvStandPxSize = 2131231735;
        public static final int tvStatus = 2131231736;
        public static final int tvSubTitle = 2131231737;
        public static final int tvSure = 2131231738;
        public static final int tvTag = 2131231739;
        public static final int tvTakePhoto = 2131231740;
        public static final int tvTitle = 2131231741;
        public static final int tvTotalMsg = 2131231742;
        public static final int tvTotalPaySuccess = 2131231743;
        public static final int tvTotalPrice = 2131231744;
        public static final int tvTwoInchPhotoName = 2131231745;
        public static final int tvTwoInchPhotoSize = 2131231746;
        public static final int tvUserAgreement = 2131231747;
        public static final int tv_current_time = 2131231752;
        public static final int tv_desc_face_options = 2131231754;
        public static final int tv_fps = 2131231760;
        public static final int tv_resolution = 2131231770;
        public static final int tv_slam_extra = 2131231775;
        public static final int tv_time = 2131231777;
        public static final int tv_tip_desc = 2131231778;
        public static final int tv_title = 2131231779;
        public static final int tv_title_face_options = 2131231780;
        public static final int tv_title_identify = 2131231781;
        public static final int uCropView = 2131231786;
        public static final int v_face_options = 2131231794;
        public static final int viewSpace = 2131231802;
        public static final int view_board_bottom = 2131231803;
        public static final int view_overlay = 2131231806;
        public static final int vpContent = 2131231814;
        public static final int vpHome = 2131231815;
        public static final int vpSize = 2131231816;
        public static final int vpTemplate = 2131231817;
        public static final int vp_board_content = 2131231818;
        public static final int warnHintTv = 2131231821;
        public static final int warnHintTv2 = 2131231822;
        public static final int warnHintTv3 = 2131231823;
        public static final int waterMarkIv = 2131231824;
        public static final int waterMarkTv = 2131231825;
        public static final int webView = 2131231826;
        public static final int widthEditT = 2131231829;
        public static final int womanIv = 2131231833;
        public static final int womanTv = 2131231834;

        private id() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {}
    }

/*
 * Holds the integer identifiers of the app's dimension resources, one public static final int per
 * named dimension, which Android code passes to Resources methods such as getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset to fetch the actual measurement. The class has
 * no state and no behavior: it cannot be instantiated, and every field is a compile-time constant
 * that javac copies into each class that reads it. Values rise by one as the names go up in
 * character-code order, with jumps between some groups. So a value is only a lookup key and never
 * a size, and no value should be derived from another by arithmetic.
 */

/** dimen resource class */
public static final class dimen {

  /**
   * The private constructor stops anyone from creating an instance, because the class is only a
   * namespace for constants. Nothing in the class calls it, so it never runs.
   */
  private dimen() {}

  /**
   * Like every field here, this is an ID, not a length. Passing it to getDimensionPixelSize
   * returns a pixel count, while using 0x7f060052 directly as a width would mean a value above two
   * billion. An ID with no matching resource at runtime makes the Resources lookup throw
   * Resources.NotFoundException.
   */
  public static final int button_size = 0x7f060052;

  public static final int colorlistview_margin_bottom = 0x7f060057;

  public static final int common_margin = 0x7f060058;

  /**
   * Numbering jumps from 0x7f060058 for common_margin to 0x7f060094 here, so IDs are not
   * contiguous across the class. Always refer to the named constant rather than computing an ID
   * from a neighbour's value plus an offset.
   */
  public static final int dp_0 = 0x7f060094;

  /**
   * Whatever fraction this resource holds, getDimension returns it as a float.
   * getDimensionPixelSize rounds it and returns at least one pixel for any nonzero size.
   * getDimensionPixelOffset truncates instead, so a small value can become zero, and the choice of
   * getter matters for small entries like this one.
   */
  public static final int dp_0_1 = 0x7f060095;

  public static final int dp_0_5 = 0x7f060096;

  public static final int dp_1 = 0x7f060097;

  /**
   * Ordering compares characters, not numeric values. That is why dp_10 (0x7f060098) comes right
   * after dp_1 (0x7f060097) and before dp_100 (0x7f060099), while dp_2 does not appear until
   * 0x7f060107, after the whole dp_1… run.
   */
  public static final int dp_10 = 0x7f060098;

  public static final int dp_100 = 0x7f060099;

  public static final int dp_101 = 0x7f06009a;

  public static final int dp_102 = 0x7f06009b;

  public static final int dp_103 = 0x7f06009c;

  public static final int dp_104 = 0x7f06009d;

  public static final int dp_105 = 0x7f06009e;

  public static final int dp_106 = 0x7f06009f;

  public static final int dp_107 = 0x7f0600a0;

  public static final int dp_108 = 0x7f0600a1;

  public static final int dp_109 = 0x7f0600a2;

  public static final int dp_11 = 0x7f0600a3;

  public static final int dp_110 = 0x7f0600a4;

  public static final int dp_111 = 0x7f0600a5;

  public static final int dp_112 = 0x7f0600a6;

  public static final int dp_113 = 0x7f0600a7;

  public static final int dp_114 = 0x7f0600a8;

  public static final int dp_115 = 0x7f0600a9;

  public static final int dp_116 = 0x7f0600aa;

  public static final int dp_117 = 0x7f0600ab;

  public static final int dp_118 = 0x7f0600ac;

  public static final int dp_119 = 0x7f0600ad;

  public static final int dp_12 = 0x7f0600ae;

  public static final int dp_120 = 0x7f0600af;

  public static final int dp_121 = 0x7f0600b0;

  public static final int dp_122 = 0x7f0600b1;

  public static final int dp_123 = 0x7f0600b2;

  public static final int dp_124 = 0x7f0600b3;

  public static final int dp_125 = 0x7f0600b4;

  public static final int dp_126 = 0x7f0600b5;

  public static final int dp_127 = 0x7f0600b6;

  public static final int dp_128 = 0x7f0600b7;

  public static final int dp_129 = 0x7f0600b8;

  public static final int dp_13 = 0x7f0600b9;

  /**
   * The one-step rule holds inside every run of names. For example, dp_13 is 0x7f0600b9 and dp_130
   * is 0x7f0600ba, one apart, although the names differ by a whole digit.
   */
  public static final int dp_130 = 0x7f0600ba;

  public static final int dp_131 = 0x7f0600bb;

  public static final int dp_132 = 0x7f0600bc;

  public static final int dp_133 = 0x7f0600bd;

  public static final int dp_134 = 0x7f0600be;

  public static final int dp_135 = 0x7f0600bf;

  public static final int dp_136 = 0x7f0600c0;

  public static final int dp_137 = 0x7f0600c1;

  public static final int dp_138 = 0x7f0600c2;

  public static final int dp_139 = 0x7f0600c3;

  public static final int dp_14 = 0x7f0600c4;

  public static final int dp_140 = 0x7f0600c5;

  public static final int dp_141 = 0x7f0600c6;

  public static final int dp_142 = 0x7f0600c7;

  public static final int dp_143 = 0x7f0600c8;

  public static final int dp_144 = 0x7f0600c9;

  public static final int dp_145 = 0x7f0600ca;

  public static final int dp_146 = 0x7f0600cb;

  public static final int dp_147 = 0x7f0600cc;

  public static final int dp_148 = 0x7f0600cd;

  public static final int dp_149 = 0x7f0600ce;

  public static final int dp_15 = 0x7f0600cf;

  public static final int dp_150 = 0x7f0600d0;

  public static final int dp_151 = 0x7f0600d1;

  public static final int dp_152 = 0x7f0600d2;

  public static final int dp_153 = 0x7f0600d3;

  public static final int dp_154 = 0x7f0600d4;

  public static final int dp_155 = 0x7f0600d5;

  public static final int dp_156 = 0x7f0600d6;

  public static final int dp_157 = 0x7f0600d7;

  public static final int dp_158 = 0x7f0600d8;

  public static final int dp_159 = 0x7f0600d9;

  public static final int dp_16 = 0x7f0600da;

  public static final int dp_160 = 0x7f0600db;

  public static final int dp_161 = 0x7f0600dc;

  public static final int dp_162 = 0x7f0600dd;

  public static final int dp_163 = 0x7f0600de;

  public static final int dp_164 = 0x7f0600df;

  public static final int dp_165 = 0x7f0600e0;

  public static final int dp_166 = 0x7f0600e1;

  public static final int dp_167 = 0x7f0600e2;

  public static final int dp_168 = 0x7f0600e3;

  public static final int dp_169 = 0x7f0600e4;

  public static final int dp_17 = 0x7f0600e5;

  public static final int dp_170 = 0x7f0600e6;

  public static final int dp_171 = 0x7f0600e7;

  public static final int dp_172 = 0x7f0600e8;

  public static final int dp_173 = 0x7f0600e9;

  public static final int dp_174 = 0x7f0600ea;

  public static final int dp_175 = 0x7f0600eb;

  public static final int dp_176 = 0x7f0600ec;

  public static final int dp_177 = 0x7f0600ed;

  public static final int dp_178 = 0x7f0600ee;

  public static final int dp_179 = 0x7f0600ef;

  public static final int dp_18 = 0x7f0600f0;

  public static final int dp_180 = 0x7f0600f1;

  public static final int dp_181 = 0x7f0600f2;

  public static final int dp_182 = 0x7f0600f3;

  public static final int dp_183 = 0x7f0600f4;

  public static final int dp_184 = 0x7f0600f5;

  public static final int dp_185 = 0x7f0600f6;

  public static final int dp_186 = 0x7f0600f7;

  public static final int dp_187 = 0x7f0600f8;

  public static final int dp_188 = 0x7f0600f9;

  public static final int dp_189 = 0x7f0600fa;

  public static final int dp_19 = 0x7f0600fb;

  public static final int dp_190 = 0x7f0600fc;

  public static final int dp_191 = 0x7f0600fd;

  public static final int dp_192 = 0x7f0600fe;

  public static final int dp_193 = 0x7f0600ff;

  public static final int dp_194 = 0x7f060100;

  public static final int dp_195 = 0x7f060101;

  public static final int dp_196 = 0x7f060102;

  public static final int dp_197 = 0x7f060103;

  public static final int dp_198 = 0x7f060104;

  public static final int dp_199 = 0x7f060105;

  /**
   * An underscore has a higher character code than any digit. So dp_1_5 lands at 0x7f060106, after
   * dp_199 at 0x7f060105, instead of next to dp_1 and dp_10.
   */
  public static final int dp_1_5 = 0x7f060106;

  /**
   * dp_2 follows dp_1_5 because '2' sorts after '1'. It begins a run that repeats the same pattern
   * as the dp_1 group: dp_20, dp_200 … dp_299, then dp_2_5 at 0x7f060176.
   */
  public static final int dp_2 = 0x7f060107;

  public static final int dp_20 = 0x7f060108;

  public static final int dp_200 = 0x7f060109;

  public static final int dp_201 = 0x7f06010a;

  public static final int dp_202 = 0x7f06010b;

  public static final int dp_203 = 0x7f06010c;

  public static final int dp_204 = 0x7f06010d;

  public static final int dp_205 = 0x7f06010e;

  public static final int dp_206 = 0x7f06010f;

  public static final int dp_207 = 0x7f060110;

  public static final int dp_208 = 0x7f060111;

  public static final int dp_209 = 0x7f060112;

  public static final int dp_21 = 0x7f060113;

  public static final int dp_210 = 0x7f060114;

  public static final int dp_211 = 0x7f060115;

  public static final int dp_212 = 0x7f060116;

  public static final int dp_213 = 0x7f060117;

  public static final int dp_214 = 0x7f060118;

  public static final int dp_215 = 0x7f060119;

  public static final int dp_216 = 0x7f06011a;

  public static final int dp_217 = 0x7f06011b;

  public static final int dp_218 = 0x7f06011c;

  public static final int dp_219 = 0x7f06011d;

  public static final int dp_22 = 0x7f06011e;

  public static final int dp_220 = 0x7f06011f;

  public static final int dp_221 = 0x7f060120;

  public static final int dp_222 = 0x7f060121;

  public static final int dp_223 = 0x7f060122;

  public static final int dp_224 = 0x7f060123;

  public static final int dp_225 = 0x7f060124;

  public static final int dp_226 = 0x7f060125;

  public static final int dp_227 = 0x7f060126;

  public static final int dp_228 = 0x7f060127;

  public static final int dp_229 = 0x7f060128;

  public static final int dp_23 = 0x7f060129;

  public static final int dp_230 = 0x7f06012a;

  public static final int dp_231 = 0x7f06012b;

  public static final int dp_232 = 0x7f06012c;

  public static final int dp_233 = 0x7f06012d;

  public static final int dp_234 = 0x7f06012e;

  public static final int dp_235 = 0x7f06012f;

  public static final int dp_236 = 0x7f060130;

  public static final int dp_237 = 0x7f060131;

  public static final int dp_238 = 0x7f060132;

  public static final int dp_239 = 0x7f060133;

  public static final int dp_24 = 0x7f060134;

  public static final int dp_240 = 0x7f060135;

  public static final int dp_241 = 0x7f060136;

  public static final int dp_242 = 0x7f060137;

  public static final int dp_243 = 0x7f060138;

  public static final int dp_244 = 0x7f060139;

  public static final int dp_245 = 0x7f06013a;

  public static final int dp_246 = 0x7f06013b;

  public static final int dp_247 = 0x7f06013c;

  public static final int dp_248 = 0x7f06013d;

  public static final int dp_249 = 0x7f06013e;

  public static final int dp_25 = 0x7f06013f;

  public static final int dp_250 = 0x7f060140;

  public static final int dp_251 = 0x7f060141;

  public static final int dp_252 = 0x7f060142;

  public static final int dp_253 = 0x7f060143;

  public static final int dp_254 = 0x7f060144;

  public static final int dp_255 = 0x7f060145;

  public static final int dp_256 = 0x7f060146;

  public static final int dp_257 = 0x7f060147;

  public static final int dp_258 = 0x7f060148;

  public static final int dp_259 = 0x7f060149;

  public static final int dp_26 = 0x7f06014a;

  public static final int dp_260 = 0x7f06014b;

  public static final int dp_261 = 0x7f06014c;

  public static final int dp_262 = 0x7f06014d;

  public static final int dp_263 = 0x7f06014e;

  public static final int dp_264 = 0x7f06014f;

  public static final int dp_265 = 0x7f060150;

  public static final int dp_266 = 0x7f060151;

  public static final int dp_267 = 0x7f060152;

  public static final int dp_268 = 0x7f060153;

  public static final int dp_269 = 0x7f060154;

  public static final int dp_27 = 0x7f060155;

  public static final int dp_270 = 0x7f060156;

  public static final int dp_271 = 0x7f060157;

  public static final int dp_272 = 0x7f060158;

  public static final int dp_273 = 0x7f060159;

  public static final int dp_274 = 0x7f06015a;

  public static final int dp_275 = 0x7f06015b;

  public static final int dp_276 = 0x7f06015c;

  public static final int dp_277 = 0x7f06015d;

  public static final int dp_278 = 0x7f06015e;

  public static final int dp_279 = 0x7f06015f;

  public static final int dp_28 = 0x7f060160;

  public static final int dp_280 = 0x7f060161;

  public static final int dp_281 = 0x7f060162;

  public static final int dp_282 = 0x7f060163;

  public static final int dp_283 = 0x7f060164;

  public static final int dp_284 = 0x7f060165;

  public static final int dp_285 = 0x7f060166;

  public static final int dp_286 = 0x7f060167;

  public static final int dp_287 = 0x7f060168;

  public static final int dp_288 = 0x7f060169;

  public static final int dp_289 = 0x7f06016a;

  public static final int dp_29 = 0x7f06016b;

  public static final int dp_290 = 0x7f06016c;

  public static final int dp_291 = 0x7f06016d;

  public static final int dp_292 = 0x7f06016e;

  public static final int dp_293 = 0x7f06016f;

  public static final int dp_294 = 0x7f060170;

  public static final int dp_295 = 0x7f060171;

  public static final int dp_296 = 0x7f060172;

  public static final int dp_297 = 0x7f060173;

  public static final int dp_298 = 0x7f060174;

  public static final int dp_299 = 0x7f060175;

  public static final int dp_2_5 = 0x7f060176;

  /**
   * Here dp_3 (0x7f060177) opens the next run, which ends with dp_3_5 at 0x7f0601c3. As with the
   * other runs, the position of an entry follows its name, not the size it refers to.
   */
  public static final int dp_3 = 0x7f060177;

  public static final int dp_30 = 0x7f060178;

  public static final int dp_300 = 0x7f060179;

  public static final int dp_301 = 0x7f06017a;

  public static final int dp_302 = 0x7f06017b;

  public static final int dp_303 = 0x7f06017c;

  public static final int dp_304 = 0x7f06017d;

  public static final int dp_305 = 0x7f06017e;

  public static final int dp_306 = 0x7f06017f;

  public static final int dp_307 = 0x7f060180;

  public static final int dp_308 = 0x7f060181;

  public static final int dp_309 = 0x7f060182;

  public static final int dp_31 = 0x7f060183;

  public static final int dp_310 = 0x7f060184;

  public static final int dp_311 = 0x7f060185;

  public static final int dp_312 = 0x7f060186;

  public static final int dp_313 = 0x7f060187;

  public static final int dp_314 = 0x7f060188;

  public static final int dp_315 = 0x7f060189;

  public static final int dp_316 = 0x7f06018a;

  public static final int dp_317 = 0x7f06018b;

  public static final int dp_318 = 0x7f06018c;

  public static final int dp_319 = 0x7f06018d;

  public static final int dp_32 = 0x7f06018e;

  public static final int dp_320 = 0x7f06018f;

  public static final int dp_321 = 0x7f060190;

  public static final int dp_322 = 0x7f060191;

  public static final int dp_323 = 0x7f060192;

  public static final int dp_324 = 0x7f060193;

  public static final int dp_325 = 0x7f060194;

  public static final int dp_326 = 0x7f060195;

  public static final int dp_327 = 0x7f060196;

  public static final int dp_328 = 0x7f060197;

  public static final int dp_329 = 0x7f060198;

  public static final int dp_33 = 0x7f060199;

  public static final int dp_330 = 0x7f06019a;

  public static final int dp_331 = 0x7f06019b;

  public static final int dp_332 = 0x7f06019c;

  public static final int dp_333 = 0x7f06019d;

  public static final int dp_334 = 0x7f06019e;

  public static final int dp_335 = 0x7f06019f;

  public static final int dp_336 = 0x7f0601a0;

  public static final int dp_337 = 0x7f0601a1;

  public static final int dp_338 = 0x7f0601a2;

  public static final int dp_339 = 0x7f0601a3;

  public static final int dp_34 = 0x7f0601a4;

  public static final int dp_340 = 0x7f0601a5;

  public static final int dp_341 = 0x7f0601a6;

  public static final int dp_342 = 0x7f0601a7;

  public static final int dp_343 = 0x7f0601a8;

  public static final int dp_344 = 0x7f0601a9;

  public static final int dp_345 = 0x7f0601aa;

  public static final int dp_346 = 0x7f0601ab;

  public static final int dp_347 = 0x7f0601ac;

  public static final int dp_348 = 0x7f0601ad;

  public static final int dp_349 = 0x7f0601ae;

  public static final int dp_35 = 0x7f0601af;

  public static final int dp_350 = 0x7f0601b0;

  public static final int dp_351 = 0x7f0601b1;

  public static final int dp_352 = 0x7f0601b2;

  public static final int dp_353 = 0x7f0601b3;

  public static final int dp_354 = 0x7f0601b4;

  public static final int dp_355 = 0x7f0601b5;

  public static final int dp_356 = 0x7f0601b6;

  public static final int dp_357 = 0x7f0601b7;

  public static final int dp_358 = 0x7f0601b8;

  public static final int dp_359 = 0x7f0601b9;

  public static final int dp_36 = 0x7f0601ba;

  public static final int dp_360 = 0x7f0601bb;

  /**
   * Past dp_360 the names step in larger intervals (365, 370, 380, 390), yet the IDs still rise by
   * exactly one per entry. dp_360 is 0x7f0601bb and dp_365 is 0x7f0601bc, so the gap between two
   * IDs says nothing about the gap between their sizes.
   */
  public static final int dp_365 = 0x7f0601bc;

  public static final int dp_37 = 0x7f0601bd;

  public static final int dp_370 = 0x7f0601be;

  public static final int dp_38 = 0x7f0601bf;

  public static final int dp_380 = 0x7f0601c0;

  public static final int dp_39 = 0x7f0601c1;

  public static final int dp_390 = 0x7f0601c2;

  public static final int dp_3_5 = 0x7f0601c3;

  public static final int dp_4 = 0x7f0601c4;

  public static final int dp_40 = 0x7f0601c5;

  public static final int dp_400 = 0x7f0601c6;

  public static final int dp_41 = 0x7f0601c7;

  public static final int dp_410 = 0x7f0601c8;

  public static final int dp_42 = 0x7f0601c9;

  public static final int dp_420 = 0x7f0601ca;

  /**
   * dp_422 sits between dp_420 (0x7f0601ca) and dp_43 (0x7f0601cc) at 0x7f0601cb. The
   * character-by-character comparison puts "dp_422" after "dp_420" and before "dp_43".
   */
  public static final int dp_422 = 0x7f0601cb;

  public static final int dp_43 = 0x7f0601cc;

  public static final int dp_430 = 0x7f0601cd;

  public static final int dp_44 = 0x7f0601ce;

  public static final int dp_440 = 0x7f0601cf;

  public static final int dp_45 = 0x7f0601d0;

  public static final int dp_450 = 0x7f0601d1;

  public static final int dp_46 = 0x7f0601d2;

  public static final int dp_460 = 0x7f0601d3;

  public static final int dp_47 = 0x7f0601d4;

  public static final int dp_470 = 0x7f0601d5;

  public static final int dp_472 = 0x7f0601d6;

  public static final int dp_48 = 0x7f0601d7;

  public static final int dp_480 = 0x7f0601d8;

  public static final int dp_49 = 0x7f0601d9;

  public static final int dp_490 = 0x7f0601da;

  public static final int dp_4_5 = 0x7f0601db;

  public static final int dp_5 = 0x7f0601dc;

  public static final int dp_50 = 0x7f0601dd;

  public static final int dp_500 = 0x7f0601de;

  public static final int dp_51 = 0x7f0601df;

  public static final int dp_52 = 0x7f0601e0;

  public static final int dp_53 = 0x7f0601e1;

  public static final int dp_54 = 0x7f0601e2;

  public static final int dp_55 = 0x7f0601e3;

  public static final int dp_56 = 0x7f0601e4;

  public static final int dp_57 = 0x7f0601e5;

  public static final int dp_58 = 0x7f0601e6;

  public static final int dp_59 = 0x7f0601e7;

  public static final int dp_6 = 0x7f0601e8;

  public static final int dp_60 = 0x7f0601e9;

  /**
   * dp_600 (0x7f0601ea) falls between dp_60 and dp_61, because a name that is a prefix of another
   * sorts first: "dp_60" precedes "dp_600", which precedes "dp_61".
   */
  public static final int dp_600 = 0x7f0601ea;

  public static final int dp_61 = 0x7f0601eb;

  public static final int dp_62 = 0x7f0601ec;

  public static final int dp_63 = 0x7f0601ed;

  public static final int dp_64 = 0x7f0601ee;

  public static final int dp_640 = 0x7f0601ef;

  public static final int dp_65 = 0x7f0601f0;

  public static final int dp_66 = 0x7f0601f1;

  public static final int dp_67 = 0x7f0601f2;

  public static final int dp_68 = 0x7f0601f3;

  public static final int dp_69 = 0x7f0601f4;

  public static final int dp_7 = 0x7f0601f5;

  public static final int dp_70 = 0x7f0601f6;

  public static final int dp_71 = 0x7f0601f7;

  public static final int dp_72 = 0x7f0601f8;

  public static final int dp_720 = 0x7f0601f9;

  public static final int dp_73 = 0x7f0601fa;

  public static final int dp_74 = 0x7f0601fb;

  public static final int dp_75 = 0x7f0601fc;

  public static final int dp_76 = 0x7f0601fd;

  public static final int dp_77 = 0x7f0601fe;

  public static final int dp_78 = 0x7f0601ff;

  public static final int dp_79 = 0x7f060200;

  public static final int dp_8 = 0x7f060201;

  public static final int dp_80 = 0x7f060202;

  public static final int dp_81 = 0x7f060203;

  public static final int dp_82 = 0x7f060204;

  public static final int dp_83 = 0x7f060205;

  public static final int dp_84 = 0x7f060206;

  public static final int dp_85 = 0x7f060207;

  public static final int dp_86 = 0x7f060208;

  public static final int dp_87 = 0x7f060209;

  public static final int dp_88 = 0x7f06020a;

  public static final int dp_89 = 0x7f06020b;

  public static final int dp_9 = 0x7f06020c;

  public static final int dp_90 = 0x7f06020d;

  public static final int dp_91 = 0x7f06020e;

  public static final int dp_92 = 0x7f06020f;

  public static final int dp_93 = 0x7f060210;

  public static final int dp_94 = 0x7f060211;

  public static final int dp_95 = 0x7f060212;

  public static final int dp_96 = 0x7f060213;

  public static final int dp_97 = 0x7f060214;

  public static final int dp_98 = 0x7f060215;

  public static final int dp_99 = 0x7f060216;

  /**
   * The dp_m_ group follows dp_99 (0x7f060216) because the letter m sorts after every digit.
   * Inside the group, dp_m_10 and dp_m_12 come before dp_m_2 by the same character ordering, and
   * dp_m_8 ends the group at 0x7f06021f.
   */
  public static final int dp_m_1 = 0x7f060217;

  public static final int dp_m_10 = 0x7f060218;

  public static final int dp_m_12 = 0x7f060219;

  public static final int dp_m_2 = 0x7f06021a;

  public static final int dp_m_20 = 0x7f06021b;

  public static final int dp_m_30 = 0x7f06021c;

  public static final int dp_m_5 = 0x7f06021d;

  public static final int dp_m_60 = 0x7f06021e;

  public static final int dp_m_8 = 0x7f06021f;

  /**
   * IDs skip from 0x7f06021f to 0x7f060223 here. This is another place where adjacent constants
   * are not one apart.
   */
  public static final int height_board_bottom = 0x7f060223;

  public static final int height_board_total = 0x7f060224;

  public static final int height_progress_bar = 0x7f060225;

  /**
   * Another jump, from height_progress_bar at 0x7f060225 to item_distance at 0x7f06022d. These
   * three item_ constants then run consecutively up to 0x7f06022f.
   */
  public static final int item_distance = 0x7f06022d;

  public static final int item_select_text_padding_top = 0x7f06022e;

  public static final int item_text_padding_top = 0x7f06022f;

  public static final int logo_size = 0x7f060233;

  /**
   * The largest jump in the class: from logo_size at 0x7f060233 to popwindow_margin at 0x7f0604ad.
   * IDs before and after it belong to the same dimension type, as the shared 0x7f06 prefix shows.
   */
  public static final int popwindow_margin = 0x7f0604ad;

  public static final int rv_margin_horizontal = 0x7f0604ae;

  public static final int select_line_width = 0x7f0604af;

  public static final int select_padding = 0x7f0604b0;

  public static final int select_radius = 0x7f0604b1;

  /**
   * The sp_ constants are looked up through the same Resources calls as the dp_ ones. The getters
   * return pixels converted from whatever unit the resource declares, so the value read here can
   * change with display density or the user's font-scale setting.
   */
  public static final int sp_10 = 0x7f0604b2;

  public static final int sp_11 = 0x7f0604b3;

  public static final int sp_12 = 0x7f0604b4;

  public static final int sp_13 = 0x7f0604b5;

  public static final int sp_14 = 0x7f0604b6;

  public static final int sp_15 = 0x7f0604b7;

  public static final int sp_16 = 0x7f0604b8;

  public static final int sp_17 = 0x7f0604b9;

  public static final int sp_18 = 0x7f0604ba;

  public static final int sp_19 = 0x7f0604bb;

  public static final int sp_20 = 0x7f0604bc;

  public static final int sp_21 = 0x7f0604bd;

  public static final int sp_22 = 0x7f0604be;

  public static final int sp_23 = 0x7f0604bf;

  public static final int sp_24 = 0x7f0604c0;

  public static final int sp_25 = 0x7f0604c1;

  public static final int sp_26 = 0x7f0604c2;

  public static final int sp_28 = 0x7f0604c3;

  public static final int sp_30 = 0x7f0604c4;

  public static final int sp_32 = 0x7f0604c5;

  public static final int sp_34 = 0x7f0604c6;

  public static final int sp_36 = 0x7f0604c7;

  public static final int sp_38 = 0x7f0604c8;

  public static final int sp_40 = 0x7f0604c9;

  public static final int sp_42 = 0x7f0604ca;

  public static final int sp_48 = 0x7f0604cb;

  public static final int sp_50 = 0x7f0604cc;

  /**
   * sp_6 (0x7f0604cd) comes after sp_50 (0x7f0604cc), not before sp_10, because '6' has a higher
   * character code than '5'. sp_7, sp_8 and sp_9 follow it in the same way.
   */
  public static final int sp_6 = 0x7f0604cd;

  public static final int sp_7 = 0x7f0604ce;

  public static final int sp_8 = 0x7f0604cf;

  public static final int sp_9 = 0x7f0604d0;

  /**
   * text_size_title (0x7f0604d1) and text_title_size (0x7f0604d2) are two separate entries with
   * different IDs. Using one name in place of the other still compiles, but it reads a different
   * resource.
   */
  public static final int text_size_title = 0x7f0604d1;

  public static final int text_title_size = 0x7f0604d2;

  /**
   * IDs jump again from 0x7f0604d2 to 0x7f0604db before the upload_select_ pair. This is one more
   * reason never to derive an ID from a neighbouring one.
   */
  public static final int upload_select_distance = 0x7f0604db;

  /**
   * Because javac inlines these constants into every caller, any class compiled against an older
   * set of values keeps the old numbers until it is recompiled. Since they are constant
   * expressions, these fields can also serve as case labels in a switch.
   */
  public static final int upload_select_margin = 0x7f0604dc;
}

/**
 * Each constant is a fixed string resource id in the app's package, passed to getString, setText
 * and similar calls. The values belong to one build and are not stable across builds, so code must
 * refer to these fields by name and never store or compare the raw numbers. Ids follow resource
 * name order, and the gaps between neighbours mark strings defined elsewhere under this id range.
 */
public static final class string {
    public static final int access_name = 2131755035;
    public static final int app_name = 2131755037;
    public static final int beauty = 2131755039;
    public static final int beauty_face_clarity = 2131755040;
    public static final int beauty_face_sharpen = 2131755041;
    public static final int beauty_face_smooth = 2131755042;
    public static final int beauty_face_whiten = 2131755043;
    public static final int beauty_face_whiten_teeth = 2131755044;
    public static final int beauty_reshape_eye_group = 2131755045;
    public static final int beauty_reshape_face_cheek = 2131755046;
    public static final int beauty_reshape_face_cut = 2131755047;
    public static final int beauty_reshape_face_jaw = 2131755048;
    public static final int beauty_reshape_face_overall = 2131755049;
    public static final int beauty_reshape_mouth_group = 2131755050;
    public static final int beauty_reshape_nose_swing = 2131755051;
    /**
     * The field name keeps its spelling as it stands, since it has to match the resource name
     * exactly; renaming only the field would break the lookup of the string.
     */
    public static final int beauty_suit_face_defaut = 2131755052;
    public static final int camera = 2131755063;
    public static final int camera_text = 2131755064;
    public static final int cancel = 2131755065;
    public static final int capture_fail = 2131755066;
    public static final int capture_ing = 2131755067;
    public static final int capture_ok = 2131755068;
    public static final int close = 2131755073;
    public static final int common_network_error = 2131755074;
    public static final int common_network_error_retry = 2131755075;
    public static final int common_network_offline = 2131755076;
    public static final int custom_re_upload = 2131755077;
    public static final int dialog_hint_text = 2131755078;
    public static final int dialog_sure = 2131755079;
    public static final int download_sticker = 2131755080;
    public static final int download_success = 2131755081;
    public static final int dpi_text = 2131755082;
    public static final int edit_preview_save = 2131755083;
    public static final int effecttype = 2131755084;
    public static final int empty_data_text = 2131755085;
    public static final int export_preview_btn_text = 2131755088;
    public static final int file_size_text = 2131755092;
    public static final int file_text = 2131755093;
    public static final int footer_hint_load_normal = 2131755094;
    public static final int footer_hint_load_ready = 2131755095;
    public static final int footer_no_more_data = 2131755096;
    public static final int get_pay_error_dialog_text = 2131755097;
    public static final int go_setting_text = 2131755098;
    public static final int header_hint_refresh_loading = 2131755099;
    public static final int header_hint_refresh_normal = 2131755100;
    public static final int header_hint_refresh_ready = 2131755101;
    public static final int header_hint_refresh_time = 2131755102;
    public static final int id_photo_detail_background_color_text = 2131755105;
    public static final int id_photo_detail_banner1_text = 2131755106;
    public static final int id_photo_detail_banner2_text = 2131755107;
    public static final int id_photo_detail_banner3_text = 2131755108;
    public static final int id_photo_detail_banner4_text = 2131755109;
    public static final int id_photo_detail_banner5_text = 2131755110;
    public static final int id_photo_detail_choose_picture_dialog_btn_text = 2131755111;
    public static final int id_photo_detail_choose_picture_dialog_text = 2131755112;
    public static final int id_photo_detail_file_size_text = 2131755113;
    public static final int id_photo_detail_gallery_btn_text = 2131755114;
    public static final int id_photo_detail_pixel_size_text = 2131755115;
    public static final int id_photo_detail_print_dpi_text = 2131755116;
    public static final int id_photo_detail_print_size_text = 2131755117;
    public static final int id_photo_detail_specification_text = 2131755118;
    public static final int id_photo_detail_suggestion_text = 2131755119;
    public static final int id_photo_detail_take_photo_btn_text = 2131755120;
    public static final int id_photo_detail_take_photo_suggestion_text = 2131755121;
    public static final int image_water_mark = 2131755122;
    public static final int input_resolution = 2131755123;
    public static final int invalid_license_file = 2131755124;
    public static final int load_completed = 2131755126;
    public static final int load_error_text = 2131755127;
    public static final int loading_dialog_confirm_result_text = 2131755128;
    public static final int loading_dialog_create_order_text = 2131755129;
    public static final int loading_dialog_download_success_text = 2131755130;
    public static final int loading_dialog_download_text = 2131755131;
    public static final int loading_dialog_pay_success_text = 2131755132;
    public static final int loading_text = 2131755133;
    public static final int main_tab_gallery = 2131755149;
    public static final int main_tab_home = 2131755150;
    public static final int main_tab_mine = 2131755151;
    public static final int main_tab_order = 2131755152;
    public static final int make_photo_dialog_text = 2131755153;
    /**
     * The jump from the previous id leaves room for about two hundred strings whose fields are not
     * listed in this class.
     */
    public static final int network_error_refresh_text = 2131755355;
    public static final int network_error_text = 2131755356;
    public static final int no_more_data = 2131755357;
    public static final int no_network_text = 2131755358;
    public static final int no_permission_text = 2131755359;
    public static final int note_not_install_weixin = 2131755360;
    public static final int note_not_install_weixin_login = 2131755361;
    public static final int note_weixin_api_version_not_support = 2131755362;
    public static final int order_error_text = 2131755363;
    public static final int original_data = 2131755364;
    public static final int pay_failed_dialog_cancel_text = 2131755370;
    public static final int pay_failed_dialog_content_text = 2131755371;
    public static final int pay_failed_dialog_retry_text = 2131755372;
    public static final int pay_failed_dialog_title_text = 2131755373;
    public static final int performance = 2131755374;
    public static final int picture_photo_camera = 2131755375;
    public static final int picture_photo_pictures = 2131755376;
    public static final int picture_photo_recording = 2131755377;
    public static final int picture_recording_time_is_short = 2131755378;
    public static final int picture_size_small = 2131755379;
    public static final int pixel_size2_text = 2131755380;
    public static final int pixel_size_text = 2131755381;
    public static final int pls_input_search = 2131755382;
    public static final int pls_re_select = 2131755383;
    public static final int print_size2_text = 2131755384;
    public static final int print_size_text = 2131755385;
    public static final int privacy_policy_dialog_agree = 2131755386;
    public static final int privacy_policy_dialog_hint = 2131755387;
    public static final int privacy_policy_dialog_hint2 = 2131755388;
    public static final int privacy_policy_dialog_hint3 = 2131755389;
    public static final int privacy_policy_dialog_hint_and = 2131755390;
    public static final int privacy_policy_dialog_hint_begin = 2131755391;
    public static final int privacy_policy_dialog_hint_end = 2131755392;
    public static final int privacy_policy_dialog_hint_policy = 2131755393;
    public static final int privacy_policy_dialog_hint_user_agreement = 2131755394;
    public static final int privacy_policy_dialog_not_agree = 2131755395;
    public static final int privacy_policy_dialog_title = 2131755396;
    public static final int render_cost = 2131755473;
    public static final int resolution = 2131755474;
    public static final int resolution0 = 2131755475;
    public static final int resolution1 = 2131755476;
    public static final int resolution2 = 2131755477;
    public static final int search_no_result = 2131755479;
    public static final int select_pic_small_hint = 2131755483;
    public static final int slam_tracking_status = 2131755486;
    public static final int string_mm = 2131755497;
    public static final int string_px = 2131755498;
    public static final int submit_order_already_pay_text = 2131755499;
    public static final int submit_order_download_text = 2131755500;
    public static final int submit_order_dpi_text = 2131755501;
    public static final int submit_order_file_format_text = 2131755502;
    public static final int submit_order_file_size_text = 2131755503;
    public static final int submit_order_high_size_text = 2131755504;
    public static final int submit_order_hint_text = 2131755505;
    public static final int submit_order_pay_text = 2131755506;
    public static final int submit_order_price_text = 2131755507;
    public static final int submit_order_product_detail_text = 2131755508;
    public static final int submit_order_stand_size_text = 2131755509;
    public static final int submit_order_title_text = 2131755510;
    public static final int submit_order_total_price_text = 2131755511;
    public static final int tab_face_beautification = 2131755512;
    public static final int tab_face_beauty_reshape = 2131755513;
    public static final int video_process_ok = 2131755514;
    /**
     * These are sorted by name as text, not as numbers, so warning_10 to warning_13 come before
     * warning_2. The numeric suffix therefore does not follow the id order, and code must not
     * compute a warning id by adding an offset to warning_1.
     */
    public static final int warning_1 = 2131755515;
    public static final int warning_10 = 2131755516;
    public static final int warning_11 = 2131755517;
    public static final int warning_12 = 2131755518;
    public static final int warning_13 = 2131755519;
    public static final int warning_2 = 2131755520;
    public static final int warning_3 = 2131755521;
    public static final int warning_4 = 2131755522;
    public static final int warning_5 = 2131755523;
    public static final int warning_6 = 2131755524;
    public static final int warning_7 = 2131755525;
    public static final int warning_8 = 2131755526;
    public static final int warning_9 = 2131755527;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private string() {
    }
}

/**
 * Style and theme resource ids, used when applying a theme or building a dialog with a style. As
 * with the other resource ids, the values hold for this build only.
 */
public static final class style {
    public static final int AppTheme_Splash = 2131820553;
    public static final int Base_Theme_Zjzandroid = 2131820660;
    public static final int CircleStyle = 2131820831;
    public static final int ColorTabLayoutTheme = 2131820832;
    public static final int DialogTheme = 2131820833;
    public static final int DialogWithAnimTheme = 2131820834;
    public static final int EditTabLayoutTheme = 2131820835;
    public static final int TabLayoutTextSize = 2131820989;
    public static final int TabLayoutTextStyle = 2131820990;
    public static final int TabLayoutTheme = 2131820991;
    public static final int Theme_EffectsDemo = 2131821140;
    public static final int Theme_Zjzandroid = 2131821215;
    public static final int radiobutton = 2131821701;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private style() {
    }
}

/**
 * Each int array lists attribute resource ids in the order obtainStyledAttributes returns them.
 * The int constant with the same prefix is the index into the resulting TypedArray. An index is a
 * position in its array, not an attribute id, so an array and its indices must always stay paired.
 */
public static final class styleable {
    /**
     * The bubble indices 0 to 4 give positions in the bubble array, which holds five attribute ids
     * in sequence.
     */
    public static final int bubble_bubble_cornerRadius = 0;
    public static final int bubble_bubble_halfBaseOfLeg = 1;
    public static final int bubble_bubble_padding = 2;
    public static final int bubble_bubble_shadowColor = 3;
    public static final int bubble_bubble_strokeWidth = 4;
    /**
     * This array is declared after its indices, while the other groups declare the array first.
     * The order of declaration has no effect, because each index refers to a position in the
     * array, not to the position of a field in the class.
     */
    public static final int[] bubble = {2130903188, 2130903189, 2130903190, 2130903191, 2130903192};
    public static final int[] ButtonView = {2130903449, 2130903987, 2130904160, 2130904395};
    public static final int ButtonView_desc = 0;
    public static final int ButtonView_on = 1;
    public static final int ButtonView_src = 2;
    public static final int ButtonView_title = 3;
    /**
     * This array has twelve entries, so its indices run 0 to 11. The background_ attributes come
     * first, then point_, then progress_, each group sorted by name.
     */
    public static final int[] CameraRecordButton = {2130903124, 2130903125, 2130903126, 2130903127, 2130904030, 2130904031, 2130904032, 2130904033, 2130904050, 2130904051, 2130904052, 2130904053};
    public static final int CameraRecordButton_background_color = 0;
    public static final int CameraRecordButton_background_duration = 1;
    public static final int CameraRecordButton_background_normal_radius = 2;
    public static final int CameraRecordButton_background_pressed_radius = 3;
    public static final int CameraRecordButton_point_color = 4;
    public static final int CameraRecordButton_point_duration = 5;
    public static final int CameraRecordButton_point_normal_radius = 6;
    public static final int CameraRecordButton_point_pressed_radius = 7;
    public static final int CameraRecordButton_progress_color = 8;
    public static final int CameraRecordButton_progress_duration = 9;
    public static final int CameraRecordButton_progress_start_angle = 10;
    public static final int CameraRecordButton_progress_width = 11;
    public static final int[] ColorCircleView = {2130903281, 2130904084, 2130904085, 2130904086};
    public static final int ColorCircleView_circle_radius = 0;
    public static final int ColorCircleView_ring_color = 1;
    public static final int ColorCircleView_ring_padding = 2;
    public static final int ColorCircleView_ring_width = 3;
    public static final int[] DownloadView = {2130903145, 2130903146, 2130903147, 2130903148, 2130904072, 2130904458};
    public static final int DownloadView_bar_content_height = 0;
    public static final int DownloadView_bar_height = 1;
    public static final int DownloadView_bar_width = 2;
    public static final int DownloadView_bar_width_padding = 3;
    public static final int DownloadView_reached_bar_color = 4;
    public static final int DownloadView_unreached_bar_color = 5;
    public static final int[] FocusImageView = {2130903583, 2130903584, 2130903585};
    public static final int FocusImageView_focus_error = 0;
    public static final int FocusImageView_focus_focusing = 1;
    public static final int FocusImageView_focus_success = 2;
    public static final int[] MultipleStatusView = {2130903401, 2130903491, 2130903514, 2130903814, 2130903981};
    public static final int MultipleStatusView_contentView = 0;
    public static final int MultipleStatusView_emptyView = 1;
    public static final int MultipleStatusView_errorView = 2;
    public static final int MultipleStatusView_loadingView = 3;
    public static final int MultipleStatusView_noNetworkView = 4;
    /**
     * This array has sixteen entries, so indices 0 to 15 are valid. An index of 16 or more would
     * be out of range when reading the TypedArray.
     */
    public static final int[] ProgressBar = {2130903078, 2130903095, 2130903279, 2130903280, 2130903302, 2130903303, 2130903445, 2130903656, 2130903796, 2130903910, 2130904046, 2130904049, 2130904343, 2130904348, 2130904360, 2130904363};
    public static final int ProgressBar_activeLineColor = 0;
    public static final int ProgressBar_animationTime = 1;
    public static final int ProgressBar_circleColor = 2;
    public static final int ProgressBar_circleRadius = 3;
    public static final int ProgressBar_closePadding = 4;
    public static final int ProgressBar_closeText = 5;
    public static final int ProgressBar_delayShowText = 6;
    public static final int ProgressBar_inactiveLineColor = 7;
    public static final int ProgressBar_lineHeight = 8;
    public static final int ProgressBar_minProgressValue = 9;
    public static final int ProgressBar_progress = 10;
    public static final int ProgressBar_progressStep = 11;
    public static final int ProgressBar_textColor = 12;
    public static final int ProgressBar_textHeight = 13;
    public static final int ProgressBar_textPadding = 14;
    public static final int ProgressBar_textSize = 15;
    public static final int[] PropertyTextView = {2130904054, 2130904055};
    public static final int PropertyTextView_propertyTitle = 0;
    public static final int PropertyTextView_propertyValue = 1;
    public static final int[] SelectView = {2130904102, 2130904103, 2130904104, 2130904105, 2130904106, 2130904107};
    public static final int SelectView_select_desc = 0;
    public static final int SelectView_select_drawable_selected = 1;
    public static final int SelectView_select_drawable_unselected = 2;
    public static final int SelectView_select_on = 3;
    public static final int SelectView_select_src = 4;
    public static final int SelectView_select_title = 5;
    /**
     * Every hl_ attribute id here is one greater than the one before it, from the first entry to
     * the last. Each index still has to be read from its own constant.
     */
    public static final int[] ShadowLayout = {2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633};
    public static final int ShadowLayout_hl_bottomShow = 0;
    public static final int ShadowLayout_hl_cornerRadius = 1;
    public static final int ShadowLayout_hl_dx = 2;
    public static final int ShadowLayout_hl_dy = 3;
    public static final int ShadowLayout_hl_leftShow = 4;
    public static final int ShadowLayout_hl_rightShow = 5;
    public static final int ShadowLayout_hl_shadowBackColor = 6;
    public static final int ShadowLayout_hl_shadowColor = 7;
    public static final int ShadowLayout_hl_shadowLimit = 8;
    public static final int ShadowLayout_hl_topShow = 9;
    public static final int[] SwitchView = {2130903143, 2130903164, 2130903608, 2130903670, 2130903984, 2130903985, 2130904044, 2130904045, 2130904071, 2130904113};
    public static final int SwitchView_barColor = 0;
    public static final int SwitchView_bgColor = 1;
    public static final int SwitchView_hasShadow = 2;
    public static final int SwitchView_isOpened = 3;
    public static final int SwitchView_offColor = 4;
    public static final int SwitchView_offColorDark = 5;
    public static final int SwitchView_primaryColor = 6;
    public static final int SwitchView_primaryColorDark = 7;
    public static final int SwitchView_ratioAspect = 8;
    public static final int SwitchView_shadowColor = 9;
    /**
     * This array has thirteen ucrop attributes, indexed 0 to 12. Its ids are consecutive except
     * for the last one, which is listed after the others.
     */
    public static final int[] ucrop_UCropView = {2130904445, 2130904446, 2130904447, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452, 2130904453, 2130904454, 2130904455, 2130904456, 2130904457};
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;
    public static final int ucrop_UCropView_ucrop_frame_color = 4;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;
    public static final int ucrop_UCropView_ucrop_grid_color = 6;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;
    public static final int ucrop_UCropView_ucrop_show_frame = 10;
    public static final int ucrop_UCropView_ucrop_show_grid = 11;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private styleable() {
    }
}

/**
 * These XML resource ids identify the backup and data extraction rule files.
 */
public static final class xml {
    public static final int backup_rules = 2131951616;
    public static final int data_extraction_rules = 2131951617;

    private xml() {
    }
}
}
