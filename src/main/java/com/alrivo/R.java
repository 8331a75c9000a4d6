package com.alrivo;

public final class R {
    private R() {}

    public static final class anim {

        public static int fab_close = 2130772002;

        public static int fab_open = 2130772003;

        private anim() {}
    }

    public static final class array {

        public static int proxy_mode_values = 2130903040;

        public static int proxy_modes = 2130903041;

        public static int toolbar_logo_values = 2130903042;

        public static int toolbar_logos = 2130903043;

        private array() {}
    }

    public static final class attr {

        public static int actionbarCompatButtonLabelStyle = 2130968612;

        public static int actionbarCompatButtonStyle = 2130968613;

        public static int actionbarCompatLogoStyle = 2130968614;

        public static int actionbarCompatProgressIndicatorStyle = 2130968615;

        public static int actionbarCompatSeparatorStyle = 2130968616;

        public static int actionbarCompatTextStyle = 2130968617;

        public static int textHeaderMaxLines = 2130969557;

        public static int trackAbstractMaxLines = 2130969615;

        private attr() {}
    }

    public static final class color {

        public static int accent_1 = 2131099673;

        public static int actionbar_text = 2131099676;

        public static int colorAccent = 2131099702;

        public static int colorPrimary = 2131099703;

        public static int colorPrimaryDark = 2131099704;

        public static int connected_server_bg = 2131099716;

        public static int connected_server_fg = 2131099717;

        public static int dark_gray = 2131099718;

        public static int disconnected_server_bg = 2131099761;

        public static int disconnected_server_fg = 2131099762;

        public static int extrahelp = 2131099765;

        public static int icon_color = 2131099770;

        public static int light_gray = 2131099771;

        public static int max_color = 2131100194;

        public static int min_color = 2131100195;

        public static int product_desc_button_color = 2131100258;

        public static int product_desc_button_pressed_color = 2131100259;

        public static int record_color = 2131100261;

        public static int tab_text = 2131100274;

        public static int tab_text_selected = 2131100275;

        public static int text_color = 2131100279;

        public static int toolbar_text_color = 2131100280;

        public static int toolbar_text_color_dk = 2131100281;

        public static int translucent_gray = 2131100284;

        public static int window_background_color = 2131100285;

        private color() {}
    }

    public static final class dimen {

        public static int min_unit_label_width = 2131165545;

        public static int text_size_accel_land = 2131165772;

        public static int text_size_accel_portrait = 2131165773;

        public static int text_size_large = 2131165774;

        public static int text_size_medium = 2131165775;

        public static int text_size_small = 2131165776;

        public static int text_size_xsmall = 2131165777;

        private dimen() {}
    }

    public static final class drawable {

        public static int accelerometer = 2131230805;

        public static int accelerometer_landscape = 2131230806;

        public static int accelerometer_menu = 2131230807;

        public static int analyzer = 2131230808;

        public static int assets_blank_certificate = 2131230809;

        public static int assets_green_checkmark = 2131230810;

        public static int assets_logo_foreground = 2131230811;

        public static int assets_vrulogo_large = 2131230812;

        public static int assets_webinar = 2131230813;

        public static int baseline_arrow_back_white_24dp = 2131230817;

        public static int baseline_camera_alt_24 = 2131230818;

        public static int baseline_close_24 = 2131230819;

        public static int baseline_fiber_manual_record_24 = 2131230820;

        public static int baseline_fiber_record_all_24 = 2131230821;

        public static int baseline_linked_camera_24 = 2131230822;

        public static int baseline_menu_24 = 2131230823;

        public static int baseline_set_time_24dp = 2131230824;

        public static int baseline_stop_24 = 2131230825;

        public static int baseline_stop_circle_24 = 2131230826;

        public static int btn_prod_details = 2131230831;

        public static int connect = 2131230855;

        public static int disconnect = 2131230861;

        public static int ic_add_circle_36dp = 2131230864;

        public static int ic_adjust_black_24dp = 2131230865;

        public static int ic_clear_black_24dp = 2131230866;

        public static int ic_edit_dark_24dp = 2131230869;

        public static int ic_edit_gray_32dp = 2131230870;

        public static int ic_edit_light_24dp = 2131230871;

        public static int ic_email_black_24dp = 2131230872;

        public static int ic_help_outline_dark_24dp = 2131230873;

        public static int ic_help_outline_dark_36dp = 2131230874;

        public static int ic_icon = 2131230875;

        public static int ic_info_outline_black_24dp = 2131230876;

        public static int ic_pause_black_24dp = 2131230885;

        public static int ic_play_arrow_black_24dp = 2131230886;

        public static int ic_refresh_black_24dp = 2131230887;

        public static int ic_save_black_24dp = 2131230889;

        public static int ic_save_gray_32dp = 2131230890;

        public static int ic_settings_black_24dp = 2131230891;

        public static int icon_10500 = 2131230892;

        public static int icon_9500 = 2131230893;

        public static int icon_observr = 2131230894;

        public static int icon_observr_square = 2131230895;

        public static int light_strobe = 2131230896;

        public static int local_mall = 2131230897;

        public static int logo_background = 2131230898;

        public static int logo_foreground = 2131230899;

        public static int logo_foreground_cropped = 2131230900;

        public static int logo_md = 2131230901;

        public static int logo_sm = 2131230902;

        public static int logo_xs = 2131230903;

        public static int logo_xs_dc = 2131230904;

        public static int menu_calculator = 2131230923;

        public static int menu_converter = 2131230924;

        public static int menu_noise_meter = 2131230925;

        public static int menu_products = 2131230926;

        public static int menu_remote_interface = 2131230927;

        public static int menu_shock = 2131230928;

        public static int menu_sine = 2131230929;

        public static int menu_vr_library = 2131230930;

        public static int node_modules_openspacelabs_reactnativezoomableview_src_assets_pin =
                2131230942;

        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backicon =
                2131230943;

        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backiconmask =
                2131230944;

        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_clearicon =
                2131230945;

        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_closeicon =
                2131230946;

        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_searchicon =
                2131230947;

        public static int observr_image = 2131230960;

        public static int remote_interface_hardware = 2131230964;

        public static int remote_interface_vibview = 2131230965;

        public static int rounded_corner = 2131230968;

        public static int units = 2131230974;

        public static int vr9700_image = 2131230975;

        public static int vr9700_vr10500_image = 2131230976;

        public static int vr_products = 2131230977;

        public static int vru_logo = 2131230978;

        public static int wifi_0 = 2131230979;

        public static int wifi_1 = 2131230980;

        public static int wifi_2 = 2131230981;

        public static int wifi_3 = 2131230982;

        public static int wifi_4 = 2131230983;

        public static int wifi_5 = 2131230984;

        public static int wifi_6 = 2131230985;

        public static int wifi_7 = 2131230986;

        public static int wifi_8 = 2131230987;

        public static int wifi_9 = 2131230988;

        public static int youtube_logo = 2131230989;

        private drawable() {}
    }

    public static final class id {

        public static int ab_logo = 2131296270;

        public static int ab_title = 2131296271;

        public static int about_text = 2131296272;

        public static int accel_input = 2131296273;

        public static int accel_unit = 2131296274;

        public static int accel_unit_spinner = 2131296275;

        public static int acceleration_item = 2131296277;

        public static int acceleration_label = 2131296278;

        public static int accelerometer_item = 2131296279;

        public static int accelerometer_label = 2131296280;

        public static int access_point_label = 2131296281;

        public static int access_point_switch = 2131296282;

        public static int action_camera = 2131296983;

        public static int action_network_sync = 2131296984;

        public static int address_input = 2131296347;

        public static int address_label = 2131296348;

        public static int app_bar_container = 2131296357;

        public static int armature_mass_unit = 2131296359;

        public static int btnFlashlight = 2131296382;

        public static int btnStart = 2131296383;

        public static int btn_10500_manual = 2131296384;

        public static int btn_9500_manual = 2131296385;

        public static int btn_9500_weblink = 2131296386;

        public static int btn_blog = 2131296387;

        public static int btn_contact_email = 2131296388;

        public static int btn_observr_manual = 2131296389;

        public static int btn_observr_weblink = 2131296390;

        public static int btn_product_9500 = 2131296391;

        public static int btn_product_email_demo = 2131296392;

        public static int btn_product_observr = 2131296393;

        public static int btn_remote_access = 2131296394;

        public static int btn_save = 2131296395;

        public static int btn_youtube = 2131296396;

        public static int busyButton = 2131296397;

        public static int buttons = 2131296401;

        public static int calculator_item = 2131296402;

        public static int calculator_label = 2131296403;

        public static int cameraBackground = 2131296404;

        public static int cameraEnableButton = 2131296405;

        public static int cameraNameDescription = 2131296406;

        public static int cameraNameDetails = 2131296407;

        public static int cameraPreview = 2131296408;

        public static int cameraRecordButton = 2131296409;

        public static int cameraStopButton = 2131296410;

        public static int cameraView = 2131296411;

        public static int camera_recycler = 2131296412;

        public static int cancel_button = 2131296414;

        public static int check_flash = 2131296423;

        public static int check_legacy_led = 2131296424;

        public static int check_screen = 2131296425;

        public static int connectButton = 2131296443;

        public static int connect_item = 2131296444;

        public static int connect_label = 2131296445;

        public static int connectionInfo = 2131296446;

        public static int contact_sep = 2131296447;

        public static int container = 2131296448;

        public static int converter_item = 2131296452;

        public static int converter_label = 2131296453;

        public static int description = 2131296467;

        public static int description_input = 2131296468;

        public static int description_label = 2131296469;

        public static int details = 2131296475;

        public static int device_icon = 2131296476;

        public static int disconnect_btn = 2131296483;

        public static int disconnect_button_container = 2131296484;

        public static int disp_input = 2131296486;

        public static int disp_unit_spinner = 2131296487;

        public static int edit_button = 2131296503;

        public static int fragment_dashboard = 2131296535;

        public static int fragment_screen = 2131296536;

        public static int frame = 2131296537;

        public static int freq_input = 2131296538;

        public static int freq_unit_spinner = 2131296539;

        public static int graph = 2131296544;

        public static int hardware_image = 2131296549;

        public static int hardware_text = 2131296550;

        public static int height_change_input = 2131296552;

        public static int height_unit = 2131296553;

        public static int help_btn = 2131296554;

        public static int help_button = 2131296555;

        public static int icon_img = 2131296563;

        public static int image = 2131296568;

        public static int img_observr = 2131296569;

        public static int impact_label = 2131296570;

        public static int infoButton = 2131296572;

        public static int input_label = 2131296573;

        public static int lblArmatureMass = 2131296584;

        public static int lblArmatureMassValue = 2131296585;

        public static int lblFixtureMass = 2131296586;

        public static int lblFixtureMassUnit = 2131296587;

        public static int lblFixtureMassValue = 2131296588;

        public static int lblMiscMass = 2131296589;

        public static int lblMiscMassValue = 2131296590;

        public static int lblProductMass = 2131296591;

        public static int lblProductMassUnit = 2131296592;

        public static int lblProductMassValue = 2131296593;

        public static int lblSlipPlateMass = 2131296594;

        public static int lblSlipPlateMassValue = 2131296595;

        public static int library_item = 2131296598;

        public static int library_label = 2131296599;

        public static int misc_mass_unit = 2131296631;

        public static int mode_text = 2131296633;

        public static int name_input = 2131296665;

        public static int name_label = 2131296666;

        public static int noDevicesFound = 2131296675;

        public static int noise_item = 2131296677;

        public static int noise_label = 2131296678;

        public static int observrSerial = 2131296684;

        public static int observr_info = 2131296685;

        public static int observr_pic = 2131296686;

        public static int observr_sep = 2131296687;

        public static int observr_text = 2131296688;

        public static int observr_title = 2131296689;

        public static int pager = 2131296695;

        public static int para1 = 2131296696;

        public static int para2 = 2131296697;

        public static int para3 = 2131296698;

        public static int para4 = 2131296699;

        public static int para5 = 2131296700;

        public static int para6 = 2131296701;

        public static int para7 = 2131296702;

        public static int phoneEnableInfo = 2131296713;

        public static int phone_camera = 2131296714;

        public static int pin_button = 2131296716;

        public static int port_input = 2131296718;

        public static int port_label = 2131296719;

        public static int progress = 2131296722;

        public static int psk_input = 2131296725;

        public static int psk_label = 2131296726;

        public static int pulse_label = 2131296727;

        public static int random_label = 2131296729;

        public static int random_unit = 2131296730;

        public static int random_value = 2131296731;

        public static int recordAllButton = 2131296734;

        public static int recordButton = 2131296735;

        public static int recycler = 2131296737;

        public static int refreshButton = 2131296738;

        public static int results_panel = 2131296740;

        public static int save_button = 2131296758;

        public static int sbArmatureMass = 2131296762;

        public static int sbFixtureMass = 2131296763;

        public static int sbMiscMass = 2131296764;

        public static int sbProductMass = 2131296765;

        public static int sbSlipPlateMass = 2131296766;

        public static int scroll_view = 2131296773;

        public static int seek_bar = 2131296785;

        public static int sep = 2131296789;

        public static int serial_input = 2131296790;

        public static int serial_label = 2131296791;

        public static int shock_item = 2131296792;

        public static int shock_label = 2131296793;

        public static int shock_unit = 2131296794;

        public static int shock_value = 2131296795;

        public static int show_hide_button = 2131296800;

        public static int signal_indicator = 2131296801;

        public static int sine_item = 2131296803;

        public static int sine_label = 2131296804;

        public static int sine_unit = 2131296805;

        public static int sine_value = 2131296806;

        public static int slip_plate_mass_unit = 2131296809;

        public static int spinner_acceleration_units = 2131296816;

        public static int spinner_displacement_units = 2131296817;

        public static int spinner_force_units = 2131296818;

        public static int spinner_impact = 2131296819;

        public static int spinner_input_units = 2131296820;

        public static int spinner_manufacturer = 2131296821;

        public static int spinner_mass_units = 2131296822;

        public static int spinner_model = 2131296823;

        public static int spinner_pulse = 2131296824;

        public static int spinner_unit_mode = 2131296825;

        public static int spinner_unit_random = 2131296826;

        public static int spinner_unit_shock = 2131296827;

        public static int spinner_unit_sine = 2131296828;

        public static int spinner_velocity_units = 2131296829;

        public static int stopButton = 2131296847;

        public static int strobe_bg = 2131296849;

        public static int strobe_item = 2131296850;

        public static int strobe_label = 2131296851;

        public static int surfaceViewStrobe = 2131296854;

        public static int swipe_container = 2131296855;

        public static int tabs = 2131296857;

        public static int text = 2131296875;

        public static int textView = 2131296882;

        public static int textView2 = 2131296883;

        public static int text_accel = 2131296884;

        public static int text_accel1 = 2131296885;

        public static int text_address = 2131296886;

        public static int text_db = 2131296887;

        public static int text_db_max = 2131296888;

        public static int text_db_min = 2131296889;

        public static int text_disp = 2131296890;

        public static int text_freq = 2131296891;

        public static int text_height_change = 2131296892;

        public static int text_info = 2131296893;

        public static int text_info_9500 = 2131296894;

        public static int text_info_observr = 2131296895;

        public static int text_info_products_email_link = 2131296896;

        public static int text_info_products_overview = 2131296897;

        public static int text_info_title = 2131296898;

        public static int text_input = 2131296899;

        public static int text_random = 2131296903;

        public static int text_shock = 2131296904;

        public static int text_sine = 2131296905;

        public static int text_time = 2131296906;

        public static int text_units = 2131296907;

        public static int text_vel = 2131296908;

        public static int text_vel_change = 2131296909;

        public static int text_x_cur = 2131296910;

        public static int text_x_max = 2131296911;

        public static int text_x_min = 2131296912;

        public static int text_y_cur = 2131296913;

        public static int text_y_max = 2131296914;

        public static int text_y_min = 2131296915;

        public static int text_z_cur = 2131296916;

        public static int text_z_max = 2131296917;

        public static int text_z_min = 2131296918;

        public static int time_input = 2131296926;

        public static int time_unit = 2131296927;

        public static int title = 2131296928;

        public static int titleBar = 2131296929;

        public static int titleText = 2131296931;

        public static int title_troubleshooting = 2131296933;

        public static int total_mass_label = 2131296937;

        public static int total_mass_unit = 2131296938;

        public static int total_mass_value = 2131296939;

        public static int triad = 2131296950;

        public static int txtRandom = 2131296952;

        public static int txtShock = 2131296953;

        public static int txtSine = 2131296954;

        public static int txt_hertz = 2131296955;

        public static int unit_text = 2131296958;

        public static int vel_change_input = 2131296963;

        public static int vel_input = 2131296964;

        public static int vel_unit = 2131296965;

        public static int vel_unit_spinner = 2131296966;

        public static int vibview_image = 2131296967;

        public static int vr9500_pic = 2131296977;

        public static int vr9500_sep = 2131296978;

        public static int vr9500_text = 2131296979;

        public static int vr9500_title = 2131296980;

        public static int vr_toolbar = 2131296981;

        public static int webView = 2131296982;

        private id() {}
    }

    public static final class integer {

        public static int react_native_dev_server_port = 2131361844;

        private integer() {}
    }

    public static final class layout {

        public static int accelerometer = 2131492892;

        public static int actionbar = 2131492893;

        public static int calculator_menu = 2131492897;

        public static int calculator_tabs = 2131492898;

        public static int calculator_view = 2131492899;

        public static int connect_gopro_info = 2131492900;

        public static int connect_help = 2131492901;

        public static int connect_info = 2131492902;

        public static int contact = 2131493049;

        public static int flashing_strobe = 2131492920;

        public static int fragment_accelerometer = 2131492922;

        public static int fragment_calculator_menu = 2131492923;

        public static int fragment_camera_list = 2131492924;

        public static int fragment_contact = 2131493050;

        public static int fragment_limits = 2131492925;

        public static int fragment_main_menu = 2131492926;

        public static int fragment_products = 2131492927;

        public static int fragment_products_9500 = 2131492928;

        public static int fragment_products_observr = 2131492929;

        public static int fragment_server_list = 2131492930;

        public static int fragment_shock_calculator = 2131492931;

        public static int fragment_sine_calculator = 2131492932;

        public static int fragment_sound_meter = 2131492933;

        public static int fragment_strobe = 2131492934;

        public static int fragment_unit_conversion = 2131492935;

        public static int fragment_units = 2131492936;

        public static int limits_activity = 2131492937;

        public static int list_camera_device = 2131492938;

        public static int main_menu = 2131492943;

        public static int mass_activity = 2131492944;

        public static int mass_activity_info = 2131492945;

        public static int privacy_policy = 2131493006;

        public static int products = 2131493007;

        public static int products_9500 = 2131493008;

        public static int products_observr = 2131493009;

        public static int server_edit_dialog = 2131493016;

        public static int server_item_discovered = 2131493017;

        public static int server_item_header = 2131493018;

        public static int server_item_new = 2131493019;

        public static int server_item_saved = 2131493020;

        public static int shock_calculator = 2131493021;

        public static int sine_calculator = 2131493024;

        public static int sound_meter_activity = 2131493025;

        public static int splash_activity = 2131493026;

        public static int strobe_view = 2131493027;

        public static int unit_conversion = 2131493045;

        public static int unit_output = 2131493046;

        public static int units_activity = 2131493047;

        public static int vr_mobile_webview = 2131493048;

        private layout() {}
    }

    public static final class mipmap {

        public static int ic_launcher = 2131558400;

        public static int ic_launcher_background = 2131558401;

        public static int ic_launcher_foreground = 2131558402;

        public static int ic_launcher_round = 2131558403;

        private mipmap() {}
    }

    public static final class raw {

        public static int default_limits = 2131689472;

        public static int node_modules_reactnativevectoricons_materialicons_fonts_materialicons =
                2131689474;

        private raw() {}
    }

    public static final class string {

        public static int accelerometer = 2131755035;

        public static int access_point_connection = 2131755036;

        public static int add_device_to_connect_to = 2131755037;

        public static int advanced_wifi_settings = 2131755038;

        public static int alert_auto_network_switch = 2131755039;

        public static int alert_auto_network_switch_info = 2131755040;

        public static int alert_cannot_connect = 2131755041;

        public static int alert_cannot_connect_in_range = 2131755042;

        public static int alert_conn_diag = 2131755043;

        public static int alert_disconnected_from = 2131755045;

        public static int alert_enable_nfc = 2131755046;

        public static int alert_enable_nfc_info = 2131755047;

        public static int alert_enable_wifi = 2131755048;

        public static int alert_enable_wifi_info = 2131755049;

        public static int alert_tap_to_reconnect = 2131755050;

        public static int alert_unable_connect = 2131755051;

        public static int allow_bluetooth_permission = 2131755052;

        public static int allow_camera_microphone = 2131755053;

        public static int allow_location_permission_cameras = 2131755054;

        public static int app_name = 2131755056;

        public static int btn_add_device = 2131755060;

        public static int btn_add_shortcut = 2131755061;

        public static int btn_blog = 2131755062;

        public static int btn_calculator = 2131755063;

        public static int btn_connect = 2131755064;

        public static int btn_contact = 2131755065;

        public static int btn_delete = 2131755066;

        public static int btn_disconnect = 2131755067;

        public static int btn_email_vr = 2131755068;

        public static int btn_flashlight = 2131755069;

        public static int btn_ignore = 2131755070;

        public static int btn_limits = 2131755071;

        public static int btn_max_accel_calculator = 2131755072;

        public static int btn_noise_meter = 2131755073;

        public static int btn_product_details = 2131755074;

        public static int btn_remote_access = 2131755075;

        public static int btn_save = 2131755076;

        public static int btn_shock_calculator = 2131755077;

        public static int btn_sine_calculator = 2131755078;

        public static int btn_start = 2131755079;

        public static int btn_unit_conversion = 2131755080;

        public static int btn_youtube = 2131755081;

        public static int bullet = 2131755082;

        public static int busy = 2131755083;

        public static int calc_armature = 2131755084;

        public static int calc_fixture = 2131755085;

        public static int calc_impact_type = 2131755086;

        public static int calc_input_any_two = 2131755087;

        public static int calc_misc = 2131755088;

        public static int calc_mode = 2131755089;

        public static int calc_product = 2131755090;

        public static int calc_pulse_type = 2131755091;

        public static int calc_random_accel = 2131755092;

        public static int calc_shock_accel = 2131755093;

        public static int calc_sine_accel = 2131755094;

        public static int calc_slip_plate = 2131755095;

        public static int calc_total_moving_mass = 2131755096;

        public static int calc_value = 2131755097;

        public static int calculator_options = 2131755098;

        public static int camera_connection_info = 2131755099;

        public static int camera_sync = 2131755100;

        public static int close_window = 2131755132;

        public static int connect_discovered_devices = 2131755152;

        public static int connect_gopro_camera_header = 2131755153;

        public static int connect_gopro_camera_info = 2131755154;

        public static int connect_saved_devices = 2131755155;

        public static int connecting = 2131755156;

        public static int device = 2131755158;

        public static int device_10500 = 2131755159;

        public static int device_9500 = 2131755160;

        public static int device_VIBVIEW = 2131755161;

        public static int device_generic = 2131755162;

        public static int device_manufacturer = 2131755163;

        public static int device_model = 2131755164;

        public static int device_observr = 2131755165;

        public static int dialog_close = 2131755166;

        public static int dialog_save_custom_limit = 2131755167;

        public static int dialog_save_custom_limit_info = 2131755168;

        public static int dialog_send = 2131755169;

        public static int disconnect = 2131755170;

        public static int disconnect_gopros = 2131755171;

        public static int download_manual_pdf = 2131755172;

        public static int download_vr10500_manual_pdf = 2131755173;

        public static int download_vr9500_manual_pdf = 2131755174;

        public static int downloading_file = 2131755175;

        public static int edit_device = 2131755176;

        public static int edit_password = 2131755177;

        public static int enable = 2131755178;

        public static int gcm_defaultSenderId = 2131755186;

        public static int google_api_key = 2131755187;

        public static int google_app_id = 2131755188;

        public static int google_crash_reporting_api_key = 2131755189;

        public static int google_storage_bucket = 2131755190;

        public static int gopro_camera_control = 2131755191;

        public static int help = 2131755193;

        public static int help_para1 = 2131755194;

        public static int help_para2 = 2131755195;

        public static int help_para3 = 2131755196;

        public static int help_para4 = 2131755197;

        public static int help_title = 2131755198;

        public static int hide = 2131755199;

        public static int impact_elastic = 2131755204;

        public static int impact_plastic = 2131755205;

        public static int info = 2131755206;

        public static int last_seen_prefix = 2131755209;

        public static int last_seen_prefix_with_date = 2131755210;

        public static int lb_mass = 2131755211;

        public static int light_strobe = 2131755212;

        public static int manually_set_mass = 2131755229;

        public static int max_accel_calc = 2131755250;

        public static int menu_accelerometer = 2131755251;

        public static int menu_eng_calculators = 2131755253;

        public static int menu_light_strobe = 2131755254;

        public static int menu_noise_meter = 2131755255;

        public static int menu_remote_interface = 2131755256;

        public static int menu_vr_library = 2131755257;

        public static int menu_vr_products = 2131755258;

        public static int meter_axis = 2131755261;

        public static int meter_current = 2131755262;

        public static int meter_max = 2131755263;

        public static int meter_min = 2131755264;

        public static int meter_press_triad = 2131755265;

        public static int meter_unit = 2131755266;

        public static int no_gopro_devices_found = 2131755303;

        public static int not_connected = 2131755304;

        public static int notification_channel_description = 2131755305;

        public static int notification_channel_name = 2131755306;

        public static int observr1000 = 2131755307;

        public static int observr_manual_link = 2131755308;

        public static int peak = 2131755314;

        public static int permission_denied_audio = 2131755315;

        public static int permission_denied_camera = 2131755316;

        public static int permission_request_audio = 2131755317;

        public static int permission_request_audio_title = 2131755318;

        public static int permission_request_camera = 2131755319;

        public static int permission_request_camera_title = 2131755320;

        public static int permission_request_location = 2131755321;

        public static int permission_request_location_title = 2131755322;

        public static int pref_toolbar_color_summary = 2131755323;

        public static int pref_toolbar_color_title = 2131755324;

        public static int pref_toolbar_logo_summary = 2131755325;

        public static int pref_toolbar_logo_title = 2131755326;

        public static int privacy_policy = 2131755327;

        public static int privacy_policy_close = 2131755328;

        public static int privacy_policy_title = 2131755329;

        public static int product_10500_manual_link = 2131755330;

        public static int product_9500_manual_link = 2131755331;

        public static int project_id = 2131755333;

        public static int pulse_half_sine = 2131755334;

        public static int pulse_haversine = 2131755335;

        public static int pulse_sawtooth = 2131755336;

        public static int pulse_square = 2131755337;

        public static int pulse_triangle = 2131755338;

        public static int record = 2131755340;

        public static int refresh_window = 2131755341;

        public static int remaining = 2131755342;

        public static int remote_connection = 2131755343;

        public static int remote_inteface_info_vibview = 2131755344;

        public static int remote_interface_info_about = 2131755345;

        public static int remote_interface_info_hardware = 2131755346;

        public static int remote_interface_info_title = 2131755347;

        public static int rms = 2131755348;

        public static int serial_number = 2131755352;

        public static int server_desc_hint = 2131755353;

        public static int server_name = 2131755354;

        public static int server_name_hint = 2131755355;

        public static int set_limits = 2131755356;

        public static int settings_app_version = 2131755357;

        public static int settings_nfc_prompt = 2131755358;

        public static int settings_nfc_prompt_details = 2131755359;

        public static int settings_proxy_mode = 2131755360;

        public static int settings_proxy_mode_details = 2131755361;

        public static int show = 2131755362;

        public static int status_connected = 2131755372;

        public static int status_connected_to = 2131755373;

        public static int str_allow_tracking = 2131755374;

        public static int str_description = 2131755375;

        public static int str_ip_address_desc = 2131755376;

        public static int str_menu_settings = 2131755377;

        public static int str_port_desc = 2131755378;

        public static int str_product_page_1 = 2131755379;

        public static int str_product_page_2 = 2131755380;

        public static int str_product_page_9500_description = 2131755381;

        public static int str_product_page_9500_link = 2131755382;

        public static int str_product_page_9500_title = 2131755383;

        public static int str_product_page_about_text = 2131755384;

        public static int str_product_page_email_demo_link = 2131755385;

        public static int str_product_page_email_demo_text = 2131755386;

        public static int str_product_page_observr_description = 2131755387;

        public static int str_product_page_observr_link = 2131755388;

        public static int str_product_page_observr_title = 2131755389;

        public static int str_product_page_overview = 2131755390;

        public static int str_product_page_view_on_website = 2131755391;

        public static int str_usage_tracking = 2131755392;

        public static int str_usage_tracking_category = 2131755393;

        public static int strobe_after_starting = 2131755394;

        public static int strobe_camera_flash = 2131755395;

        public static int strobe_hertz = 2131755396;

        public static int strobe_legacy = 2131755397;

        public static int strobe_performance = 2131755398;

        public static int strobe_screen = 2131755399;

        public static int strobe_warning = 2131755400;

        public static int test_random = 2131755403;

        public static int test_shock = 2131755404;

        public static int test_sine = 2131755405;

        public static int toast_activate_nfc = 2131755407;

        public static int toast_address_required = 2131755408;

        public static int toast_allow_location = 2131755409;

        public static int toast_copied = 2131755410;

        public static int toast_device_name_required = 2131755411;

        public static int toast_invalid_color = 2131755412;

        public static int toast_mic_required = 2131755413;

        public static int toast_shortcut_added = 2131755414;

        public static int troubleshooting_para1 = 2131755416;

        public static int troubleshooting_para2 = 2131755417;

        public static int troubleshooting_para3 = 2131755418;

        public static int troubleshooting_tips = 2131755419;

        public static int unable_to_connect = 2131755420;

        public static int unable_to_connect_to = 2131755421;

        public static int units_acceleration = 2131755422;

        public static int units_acceleration_spectral_density = 2131755423;

        public static int units_angular_acceleration = 2131755424;

        public static int units_angular_acceleration_spectral_density = 2131755425;

        public static int units_angular_velocity = 2131755426;

        public static int units_charge = 2131755427;

        public static int units_current = 2131755428;

        public static int units_density = 2131755429;

        public static int units_displacement = 2131755430;

        public static int units_flow = 2131755431;

        public static int units_force = 2131755432;

        public static int units_frequency = 2131755433;

        public static int units_height_change = 2131755434;

        public static int units_mass = 2131755435;

        public static int units_moment_of_inertia = 2131755436;

        public static int units_phase = 2131755437;

        public static int units_power = 2131755438;

        public static int units_pressure = 2131755439;

        public static int units_resistance = 2131755440;

        public static int units_selector = 2131755441;

        public static int units_strain = 2131755442;

        public static int units_temperature = 2131755443;

        public static int units_thermal_drift = 2131755444;

        public static int units_time = 2131755445;

        public static int units_time_ms = 2131755446;

        public static int units_torque = 2131755447;

        public static int units_velocity = 2131755448;

        public static int units_velocity_change = 2131755449;

        public static int units_voltage = 2131755450;

        public static int use_phone_camera = 2131755451;

        public static int view_privacy_policy = 2131755452;

        public static int vr_address = 2131755453;

        public static int vr_comm = 2131755454;

        public static int vr_innovator = 2131755455;

        public static int vru = 2131755456;

        public static int vru_website_link = 2131755457;

        public static int wifi_password = 2131755458;

        private string() {}
    }

    public static final class style {

        public static int Bullet = 2131820815;

        public static int BulletParagraph = 2131820816;

        public static int DashboardButton = 2131820822;

        public static int DashboardImage = 2131820823;

        public static int DashboardItem = 2131820824;

        public static int Heading1 = 2131820828;

        public static int Paragraph = 2131820849;

        public static int Tagline = 2131820933;

        public static int ToolbarTheme = 2131821282;

        public static int ToolbarThemeLight = 2131821283;

        public static int VRAppTheme = 2131821284;

        private style() {}
    }

    public static final class styleable {

        public static int AppTheme_actionbarCompatButtonLabelStyle = 0;

        public static int AppTheme_actionbarCompatButtonStyle = 1;

        public static int AppTheme_actionbarCompatLogoStyle = 2;

        public static int AppTheme_actionbarCompatProgressIndicatorStyle = 3;

        public static int AppTheme_actionbarCompatSeparatorStyle = 4;

        public static int AppTheme_actionbarCompatTextStyle = 5;

        public static int AppTheme_textHeaderMaxLines = 6;

        public static int AppTheme_trackAbstractMaxLines = 7;

        public static int[] AppTheme = {
                2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617,
                2130969557, 2130969615
        };

        private styleable() {}
    }

    public static final class xml {

        public static int filepaths = 2131951617;

        public static int preferences = 2131951619;

        private xml() {}
    }
}
