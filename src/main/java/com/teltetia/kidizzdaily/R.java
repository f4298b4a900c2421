package com.teltetia.kidizzdaily;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_in = 0x7f01001c;

    public static final int fade_out = 0x7f01001d;

    public static final int slide_in = 0x7f010026;

    public static final int slide_out = 0x7f010027;

    private anim() {}
  }

  public static final class array {
    public static final int clothing_items = 0x7f030000;

    public static final int colorsArray = 0x7f030001;

    private array() {}
  }

  public static final class bool {
    public static final int isTablet = 0x7f050003;

    private bool() {}
  }

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int bottom_nav_color = 0x7f060022;

    public static final int custom_color = 0x7f06003f;

    public static final int green = 0x7f06006e;

    public static final int kidizzgreen = 0x7f060071;

    public static final int menu_selected = 0x7f060211;

    public static final int menu_unselected = 0x7f060212;

    public static final int orange = 0x7f060249;

    public static final int primary = 0x7f06024b;

    public static final int primaryDark = 0x7f06024c;

    public static final int primary_light = 0x7f06024f;

    public static final int purple_200 = 0x7f060256;

    public static final int purple_500 = 0x7f060257;

    public static final int purple_700 = 0x7f060258;

    public static final int red = 0x7f06025a;

    public static final int scrimColor = 0x7f06025d;

    public static final int switch__disabled = 0x7f060262;

    public static final int switch_negatif_enabled = 0x7f060263;

    public static final int switch_positive_enabled = 0x7f060264;

    public static final int teal_200 = 0x7f06026b;

    public static final int teal_700 = 0x7f06026c;

    public static final int time_picker_disabled = 0x7f060270;

    public static final int white = 0x7f060276;

    public static final int whiteAlpha = 0x7f060277;

    private color() {}
  }

  public static final class dimen {
    public static final int _10 = 0x7f070000;

    public static final int _100 = 0x7f070001;

    public static final int _100_15 = 0x7f070002;

    public static final int _100_20 = 0x7f070003;

    public static final int _10_2 = 0x7f070004;

    public static final int _10_5 = 0x7f070005;

    public static final int _110_60 = 0x7f070006;

    public static final int _120 = 0x7f070007;

    public static final int _120_80 = 0x7f070008;

    public static final int _140 = 0x7f070009;

    public static final int _14_18 = 0x7f07000a;

    public static final int _15 = 0x7f07000b;

    public static final int _15_0 = 0x7f07000c;

    public static final int _15_10 = 0x7f07000d;

    public static final int _15_5 = 0x7f07000e;

    public static final int _16 = 0x7f07000f;

    public static final int _160 = 0x7f070010;

    public static final int _160_90 = 0x7f070011;

    public static final int _180 = 0x7f070012;

    public static final int _20 = 0x7f070013;

    public static final int _200 = 0x7f070014;

    public static final int _20_5 = 0x7f070015;

    public static final int _230 = 0x7f070016;

    public static final int _25 = 0x7f070017;

    public static final int _25_20 = 0x7f070018;

    public static final int _25_5 = 0x7f070019;

    public static final int _2_0 = 0x7f07001a;

    public static final int _3 = 0x7f07001b;

    public static final int _30 = 0x7f07001c;

    public static final int _35_25 = 0x7f07001d;

    public static final int _40 = 0x7f07001e;

    public static final int _40_15 = 0x7f07001f;

    public static final int _40_5 = 0x7f070020;

    public static final int _4_2 = 0x7f070021;

    public static final int _5 = 0x7f070022;

    public static final int _50 = 0x7f070023;

    public static final int _5_3 = 0x7f070024;

    public static final int _60 = 0x7f070025;

    public static final int _60_50 = 0x7f070026;

    public static final int _65 = 0x7f070027;

    public static final int _70 = 0x7f070028;

    public static final int _70_60 = 0x7f070029;

    public static final int _80 = 0x7f07002a;

    public static final int _80_20 = 0x7f07002b;

    public static final int _8_4 = 0x7f07002c;

    public static final int _8_5 = 0x7f07002d;

    public static final int _90 = 0x7f07002e;

    public static final int _avatarItem = 0x7f07002f;

    public static final int _emptyItem = 0x7f070030;

    public static final int _emptyItemWidth = 0x7f070031;

    public static final int _height_mdm = 0x7f070032;

    public static final int _itemsize = 0x7f070033;

    public static final int _mutliselectorheight = 0x7f070034;

    public static final int _mutliselectorsize = 0x7f070035;

    public static final int _s10 = 0x7f070036;

    public static final int _s12 = 0x7f070037;

    public static final int _s13 = 0x7f070038;

    public static final int _s14 = 0x7f070039;

    public static final int _s16 = 0x7f07003a;

    public static final int _s16_special = 0x7f07003b;

    public static final int _s18 = 0x7f07003c;

    public static final int _s18_special = 0x7f07003d;

    public static final int _s22 = 0x7f07003e;

    public static final int _s24 = 0x7f07003f;

    public static final int _s25_20 = 0x7f070040;

    public static final int _s26 = 0x7f070041;

    public static final int _s32 = 0x7f070042;

    public static final int _search_field_height = 0x7f070043;

    public static final int _width_mdm = 0x7f070044;

    public static final int doubeitems = 0x7f0700d9;

    public static final int drawermargin = 0x7f0700da;

    public static final int fragment_horizontal_margin = 0x7f0700de;

    public static final int fragment_vertical_margin = 0x7f0700df;

    public static final int imagewithborder = 0x7f0700e7;

    public static final int imagewithborderImage = 0x7f0700e8;

    public static final int item_removable = 0x7f0700e9;

    public static final int search_Bottom = 0x7f070287;

    public static final int search_top = 0x7f070288;

    private dimen() {}
  }

  public static final class drawable {
    public static final int action = 0x7f080055;

    public static final int action2 = 0x7f080056;

    public static final int action2_inactive = 0x7f080057;

    public static final int action_white = 0x7f080058;

    public static final int activite = 0x7f080059;

    public static final int add = 0x7f08005a;

    public static final int alerte = 0x7f08005b;

    public static final int alerte_svg = 0x7f08005c;

    public static final int apple_big = 0x7f08005d;

    public static final int apple_full = 0x7f08005e;

    public static final int apple_half = 0x7f08005f;

    public static final int apple_little = 0x7f080060;

    public static final int apple_midle = 0x7f080061;

    public static final int apple_nothing = 0x7f080062;

    public static final int apple_small = 0x7f080063;

    public static final int arrow_2 = 0x7f080064;

    public static final int arrow_3 = 0x7f080065;

    public static final int arrow_4 = 0x7f080066;

    public static final int arrow_5 = 0x7f080067;

    public static final int arrow_6 = 0x7f080068;

    public static final int arrow_back_svg = 0x7f080069;

    public static final int arrow_gray = 0x7f08006a;

    public static final int assiete1_4 = 0x7f08006b;

    public static final int assiete2_4 = 0x7f08006c;

    public static final int assiete3_4 = 0x7f08006d;

    public static final int assiete4_4 = 0x7f08006e;

    public static final int audio = 0x7f08006f;

    public static final int autre = 0x7f080070;

    public static final int avatar = 0x7f080071;

    public static final int avatar2 = 0x7f080072;

    public static final int avatarex = 0x7f080073;

    public static final int avatarex2 = 0x7f080074;

    public static final int bebe = 0x7f080077;

    public static final int biberons = 0x7f080078;

    public static final int bien_dormi = 0x7f080079;

    public static final int body = 0x7f08007a;

    public static final int bring = 0x7f08007b;

    public static final int building = 0x7f080084;

    public static final int calendar = 0x7f080085;

    public static final int cences = 0x7f080086;

    public static final int chat = 0x7f080087;

    public static final int check = 0x7f080088;

    public static final int circle_primary = 0x7f080089;

    public static final int circle_red = 0x7f08008a;

    public static final int clock = 0x7f08008b;

    public static final int clockgreeen = 0x7f08008c;

    public static final int couche = 0x7f0800a0;

    public static final int cream = 0x7f0800a1;

    public static final int cream2 = 0x7f0800a2;

    public static final int daily_snack_full = 0x7f0800a3;

    public static final int daily_snack_good = 0x7f0800a4;

    public static final int daily_snack_little = 0x7f0800a5;

    public static final int dance = 0x7f0800a6;

    public static final int dejeuner = 0x7f0800a7;

    public static final int delete_icon = 0x7f0800a8;

    public static final int design_ic_visibility_off = 0x7f0800ab;

    public static final int dessin = 0x7f0800ae;

    public static final int doudou = 0x7f0800af;

    public static final int drp = 0x7f0800b0;

    public static final int ears = 0x7f0800b1;

    public static final int empty = 0x7f0800b2;

    public static final int empty_state = 0x7f0800b3;

    public static final int emptyavatar = 0x7f0800b4;

    public static final int eyes = 0x7f0800b5;

    public static final int food_1_3 = 0x7f0800b6;

    public static final int food_2_3 = 0x7f0800b7;

    public static final int food_3_3 = 0x7f0800b8;

    public static final int fr_flag = 0x7f0800b9;

    public static final int game = 0x7f0800ba;

    public static final int gigoteuse = 0x7f0800bb;

    public static final int gobelet = 0x7f0800bc;

    public static final int gouter = 0x7f0800bf;

    public static final int hand = 0x7f0800c0;

    public static final int hapiness = 0x7f0800c1;

    public static final int histoires = 0x7f0800c2;

    public static final int humor1_4 = 0x7f0800c3;

    public static final int humor2_4 = 0x7f0800c4;

    public static final int humor3_4 = 0x7f0800c5;

    public static final int humor_4_4 = 0x7f0800c6;

    public static final int ic_android_black_24dp = 0x7f0800c7;

    public static final int ic_cap = 0x7f0800c9;

    public static final int ic_check_in = 0x7f0800ca;

    public static final int ic_check_out = 0x7f0800cb;

    public static final int ic_circle_minus_solid = 0x7f0800cc;

    public static final int ic_circle_plus_solid = 0x7f0800cd;

    public static final int ic_delete = 0x7f0800cf;

    public static final int ic_download = 0x7f0800d0;

    public static final int ic_edit = 0x7f0800d1;

    public static final int ic_exit_icon = 0x7f0800d2;

    public static final int ic_launcher = 0x7f0800d4;

    public static final int ic_launcher_round = 0x7f0800d5;

    public static final int ic_rate = 0x7f0800dd;

    public static final int ic_settings = 0x7f0800de;

    public static final int ic_sun_glasses = 0x7f0800df;

    public static final int ic_visible = 0x7f0800e0;

    public static final int icon_menu = 0x7f0800e1;

    public static final int icon_pointage = 0x7f0800e2;

    public static final int icon_temp = 0x7f0800e3;

    public static final int icon_transmission = 0x7f0800e4;

    public static final int indice = 0x7f0800e5;

    public static final int joyfull = 0x7f0800e6;

    public static final int laitmater = 0x7f0800e7;

    public static final int lingette = 0x7f0800e8;

    public static final int login_bottom = 0x7f0800e9;

    public static final int logo = 0x7f0800ea;

    public static final int matin = 0x7f0800fd;

    public static final int medicament = 0x7f0800fe;

    public static final int medieum_border = 0x7f0800ff;

    public static final int meds = 0x7f080100;

    public static final int module_not_available = 0x7f080101;

    public static final int module_not_available2 = 0x7f080102;

    public static final int mood = 0x7f080103;

    public static final int morning_word = 0x7f080104;

    public static final int morningword = 0x7f080105;

    public static final int mot_du_jour = 0x7f080106;

    public static final int mot_du_matin = 0x7f080107;

    public static final int music = 0x7f080112;

    public static final int new_hapiness = 0x7f080114;

    public static final int new_joyfull = 0x7f080115;

    public static final int new_seek2 = 0x7f080116;

    public static final int new_tired = 0x7f080117;

    public static final int nife = 0x7f080118;

    public static final int night = 0x7f080119;

    public static final int nigth = 0x7f08011a;

    public static final int note = 0x7f08011b;

    public static final int noteicon = 0x7f08011c;

    public static final int out = 0x7f080129;

    public static final int outside = 0x7f08012a;

    public static final int peu_dormi = 0x7f08012b;

    public static final int pot = 0x7f08012c;

    public static final int record = 0x7f08012e;

    public static final int remove = 0x7f08012f;

    public static final int right_arrow = 0x7f080130;

    public static final int rocket = 0x7f080131;

    public static final int round_green_border = 0x7f080132;

    public static final int round_primary = 0x7f080133;

    public static final int search = 0x7f080134;

    public static final int seek = 0x7f080135;

    public static final int seek_border = 0x7f080136;

    public static final int selector = 0x7f080137;

    public static final int send = 0x7f080138;

    public static final int send2 = 0x7f080139;

    public static final int send_white = 0x7f08013a;

    public static final int sest_reveille = 0x7f08013b;

    public static final int shadow = 0x7f08013c;

    public static final int sleepers = 0x7f08013d;

    public static final int smiley_happy2 = 0x7f08013e;

    public static final int smiley_happy_1 = 0x7f08013f;

    public static final int smiley_midle1 = 0x7f080140;

    public static final int smiley_midle_2 = 0x7f080141;

    public static final int smiley_sad1 = 0x7f080142;

    public static final int smiley_sad2 = 0x7f080143;

    public static final int sound_waves = 0x7f080144;

    public static final int splash_background = 0x7f080145;

    public static final int stoprecord = 0x7f080146;

    public static final int temp = 0x7f080147;

    public static final int tetine = 0x7f08014a;

    public static final int thick = 0x7f08014b;

    public static final int tired = 0x7f08014c;

    public static final int toilette = 0x7f08014d;

    public static final int top_round_primary = 0x7f080150;

    public static final int top_round_white = 0x7f080151;

    public static final int tri = 0x7f080152;

    public static final int water = 0x7f080153;

    public static final int word_morning_btn = 0x7f080154;

    public static final int yoga = 0x7f080155;

    private drawable() {}
  }

  public static final class id {
    public static final int action_pointage_to_checkInDetailFragment = 0x7f090044;

    public static final int action_pointage_to_moduleNotAvailableFragment2 = 0x7f090045;

    public static final int action_transmission_to_dailyDetailFragment = 0x7f090047;

    public static final int avatar = 0x7f090060;

    public static final int bottomNavigationView = 0x7f090068;

    public static final int calendar = 0x7f090074;

    public static final int calendarLayout = 0x7f090075;

    public static final int calendarView = 0x7f090076;

    public static final int cancel = 0x7f090078;

    public static final int checkInDetailFragment = 0x7f090082;

    public static final int childname = 0x7f090085;

    public static final int dailyDetailFragment = 0x7f0900a5;

    public static final int date = 0x7f0900a7;

    public static final int dateHeader = 0x7f0900a8;

    public static final int delete = 0x7f0900af;

    public static final int deleteLayout = 0x7f0900b0;

    public static final int disconnect = 0x7f0900c5;

    public static final int download = 0x7f0900c7;

    public static final int drawer_layout = 0x7f0900d0;

    public static final int email = 0x7f0900d8;

    public static final int gridView = 0x7f0900fc;

    public static final int header = 0x7f090101;

    public static final int imageView = 0x7f090111;

    public static final int listLayout = 0x7f09012e;

    public static final int listview = 0x7f090131;

    public static final int menu = 0x7f09014f;

    public static final int moduleNotAvailableFragment = 0x7f090153;

    public static final int moduleNotAvailableFragment2 = 0x7f090154;

    public static final int name = 0x7f090174;

    public static final int nav_graph = 0x7f090176;

    public static final int nav_host_fragment = 0x7f090177;

    public static final int nav_view = 0x7f090179;

    public static final int offline = 0x7f09018d;

    public static final int parameters = 0x7f090195;

    public static final int partager = 0x7f09019a;

    public static final int pointage = 0x7f0901a1;

    public static final int rate = 0x7f0901ad;

    public static final int sectionCard = 0x7f0901ce;

    public static final int sectionLayout = 0x7f0901cf;

    public static final int section_name = 0x7f0901d0;

    public static final int selected = 0x7f0901d4;

    public static final int send = 0x7f0901d6;

    public static final int shader = 0x7f0901d7;

    public static final int sharings = 0x7f0901da;

    public static final int spacer1 = 0x7f0901f0;

    public static final int temperature = 0x7f090218;

    public static final int text1 = 0x7f09021e;

    public static final int timePicker1 = 0x7f09022f;

    public static final int title = 0x7f090230;

    public static final int transmission = 0x7f09023f;

    public static final int transmission_btn = 0x7f090240;

    public static final int tv = 0x7f090242;

    public static final int validate = 0x7f090248;

    private id() {}
  }

  public static final class integer {
    public static final int _2items = 0x7f0a0000;

    public static final int _4items = 0x7f0a0001;

    public static final int _full_open = 0x7f0a0002;

    public static final int _open = 0x7f0a0003;

    public static final int login_width = 0x7f0a000f;

    public static final int name_item = 0x7f0a0033;

    public static final int spacer = 0x7f0a0037;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_main_nav_header = 0x7f0c001d;

    public static final int bottom_sheet_dialog_delte_transmisison = 0x7f0c001e;

    public static final int bottom_sheet_dialog_pick_date = 0x7f0c001f;

    public static final int bottom_sheet_dialog_pick_time = 0x7f0c0020;

    public static final int bottom_sheet_dialog_section = 0x7f0c0021;

    public static final int bottom_sheet_send_transmission = 0x7f0c0022;

    public static final int main_activity = 0x7f0c0040;

    public static final int simple_list_item_removable = 0x7f0c008e;

    public static final int single_line_list_item = 0x7f0c008f;

    private layout() {}
  }

  public static final class menu {
    public static final int activity_main_menu_drawer = 0x7f0d0000;

    public static final int navigation_items = 0x7f0d0004;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_graph = 0x7f0f0001;

    private navigation() {}
  }

  public static final class string {
    public static final int Amount = 0x7f120000;

    public static final int Amoxicillin = 0x7f120001;

    public static final int Antibiotic = 0x7f120002;

    public static final int Biocidant = 0x7f120003;

    public static final int Cancel = 0x7f120004;

    public static final int Changes = 0x7f120005;

    public static final int Doliprane = 0x7f120006;

    public static final int Health = 0x7f120007;

    public static final int OnThePotty = 0x7f120008;

    public static final int Search = 0x7f120009;

    public static final int Soins = 0x7f12000a;

    public static final int Toilets = 0x7f12000b;

    public static final int Ventolin = 0x7f12000c;

    public static final int action_sign_in = 0x7f120028;

    public static final int action_sign_in_short = 0x7f120029;

    public static final int actions_taken = 0x7f12002a;

    public static final int activities = 0x7f12002b;

    public static final int add_arrival = 0x7f12002c;

    public static final int add_daily_title = 0x7f12002d;

    public static final int add_observations = 0x7f12002e;

    public static final int alerte = 0x7f12002f;

    public static final int alf = 0x7f120030;

    public static final int alimentation = 0x7f120031;

    public static final int all = 0x7f120032;

    public static final int allgood = 0x7f120034;

    public static final int allow_transmission = 0x7f120035;

    public static final int app_name = 0x7f120037;

    public static final int arrivals = 0x7f120039;

    public static final int at_least_one = 0x7f12003a;

    public static final int audio_message = 0x7f12003b;

    public static final int automatic_transmission = 0x7f12003c;

    public static final int bibs = 0x7f12003d;

    public static final int bite = 0x7f12003e;

    public static final int bon_apetit = 0x7f12003f;

    public static final int bosse = 0x7f120040;

    public static final int bring = 0x7f120043;

    public static final int brulure = 0x7f120044;

    public static final int calendar = 0x7f120045;

    public static final int call_to_parents = 0x7f120046;

    public static final int change_password = 0x7f120047;

    public static final int check_in = 0x7f12004b;

    public static final int check_out = 0x7f12004c;

    public static final int children = 0x7f12004d;

    public static final int choose_mood = 0x7f12004f;

    public static final int clothing_list_title = 0x7f120053;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120054;

    public static final int connect = 0x7f120067;

    public static final int contenu = 0x7f120068;

    public static final int cream = 0x7f12006c;

    public static final int cutane = 0x7f12006d;

    public static final int daily_absent = 0x7f12006e;

    public static final int daily_activities_Building = 0x7f12006f;

    public static final int daily_activities_Dance = 0x7f120070;

    public static final int daily_activities_Drawing = 0x7f120071;

    public static final int daily_activities_History = 0x7f120072;

    public static final int daily_activities_Motricity = 0x7f120073;

    public static final int daily_activities_Music = 0x7f120074;

    public static final int daily_activities_Other = 0x7f120075;

    public static final int daily_activities_OutsideGames = 0x7f120076;

    public static final int daily_activities_Transvasement = 0x7f120077;

    public static final int daily_activities_WaterGames = 0x7f120078;

    public static final int daily_arrival = 0x7f120079;

    public static final int daily_bottle_MaternalMilk = 0x7f12007a;

    public static final int daily_bottle_Milk = 0x7f12007b;

    public static final int daily_bottle_MilkAndCereal = 0x7f12007c;

    public static final int daily_bottle_Water = 0x7f12007d;

    public static final int daily_callToParents = 0x7f12007e;

    public static final int daily_checkIn = 0x7f12007f;

    public static final int daily_childTitle = 0x7f120080;

    public static final int daily_dailyTransmission = 0x7f120081;

    public static final int daily_departure = 0x7f120082;

    public static final int daily_displayAllLogs = 0x7f120083;

    public static final int daily_faeces_Liquid = 0x7f120084;

    public static final int daily_faeces_Normal = 0x7f120085;

    public static final int daily_faeces_Soft = 0x7f120086;

    public static final int daily_faeces_Tough = 0x7f120087;

    public static final int daily_food_Full = 0x7f120088;

    public static final int daily_food_Good = 0x7f120089;

    public static final int daily_food_Little = 0x7f12008a;

    public static final int daily_food_Middle = 0x7f12008b;

    public static final int daily_heals_Cream = 0x7f12008c;

    public static final int daily_heals_Drp = 0x7f12008d;

    public static final int daily_heals_Ears = 0x7f12008e;

    public static final int daily_heals_Eyes = 0x7f12008f;

    public static final int daily_mood_Joyful = 0x7f120090;

    public static final int daily_mood_Sick = 0x7f120091;

    public static final int daily_mood_Sleepy = 0x7f120092;

    public static final int daily_mood_VeryJoyful = 0x7f120093;

    public static final int daily_morningWord_arrival = 0x7f120094;

    public static final int daily_morningWord_commentTitle = 0x7f120095;

    public static final int daily_morningWord_departure = 0x7f120096;

    public static final int daily_morningWord_drugLabel = 0x7f120097;

    public static final int daily_morningWord_foodPickerTitle = 0x7f120098;

    public static final int daily_morningWord_foodStatus_bad = 0x7f120099;

    public static final int daily_morningWord_foodStatus_good = 0x7f12009a;

    public static final int daily_morningWord_foodStatus_medium = 0x7f12009b;

    public static final int daily_morningWord_formSubtitle = 0x7f12009c;

    public static final int daily_morningWord_formTitle = 0x7f12009d;

    public static final int daily_morningWord_hasMedicalTitle = 0x7f12009e;

    public static final int daily_morningWord_medicalInfo = 0x7f12009f;

    public static final int daily_morningWord_moodPickerTitle = 0x7f1200a0;

    public static final int daily_morningWord_moodStatus_bad = 0x7f1200a1;

    public static final int daily_morningWord_moodStatus_good = 0x7f1200a2;

    public static final int daily_morningWord_moodStatus_medium = 0x7f1200a3;

    public static final int daily_morningWord_sleepPickerTitle = 0x7f1200a4;

    public static final int daily_morningWord_sleepStatus_bad = 0x7f1200a5;

    public static final int daily_morningWord_sleepStatus_good = 0x7f1200a6;

    public static final int daily_morningWord_sleepStatus_medium = 0x7f1200a7;

    public static final int daily_morningWord_submitFormSuccessfully = 0x7f1200a8;

    public static final int daily_morningWord_timeTitle = 0x7f1200a9;

    public static final int daily_morningWord_title = 0x7f1200aa;

    public static final int daily_morningWord_unableToSubmitForm = 0x7f1200ab;

    public static final int daily_noChild = 0x7f1200ac;

    public static final int daily_noChildTitle = 0x7f1200ad;

    public static final int daily_noSightings = 0x7f1200ae;

    public static final int daily_noTransmission = 0x7f1200af;

    public static final int daily_notPublished = 0x7f1200b0;

    public static final int daily_published = 0x7f1200b1;

    public static final int daily_schoolWithoutOpenDetails = 0x7f1200b2;

    public static final int daily_selectDate = 0x7f1200b3;

    public static final int daily_toBring_Blankie = 0x7f1200b4;

    public static final int daily_toBring_Body = 0x7f1200b5;

    public static final int daily_toBring_Cream = 0x7f1200b6;

    public static final int daily_toBring_Cup = 0x7f1200b7;

    public static final int daily_toBring_Diapers = 0x7f1200b8;

    public static final int daily_toBring_MaternalMilk = 0x7f1200b9;

    public static final int daily_toBring_Nipple = 0x7f1200ba;

    public static final int daily_toBring_SleepingBag = 0x7f1200bb;

    public static final int daily_toBring_Slippers = 0x7f1200bc;

    public static final int daily_toBring_Wipes = 0x7f1200bd;

    public static final int daily_to_bring_Blankie = 0x7f1200be;

    public static final int daily_to_bring_Body = 0x7f1200bf;

    public static final int daily_to_bring_Cap = 0x7f1200c0;

    public static final int daily_to_bring_Cream = 0x7f1200c1;

    public static final int daily_to_bring_Cup = 0x7f1200c2;

    public static final int daily_to_bring_Diapers = 0x7f1200c3;

    public static final int daily_to_bring_MaternalMilk = 0x7f1200c4;

    public static final int daily_to_bring_Other = 0x7f1200c5;

    public static final int daily_to_bring_SleepingBag = 0x7f1200c6;

    public static final int daily_to_bring_Slippers = 0x7f1200c7;

    public static final int daily_to_bring_Sunglasses = 0x7f1200c8;

    public static final int daily_to_bring_Wipes = 0x7f1200c9;

    public static final int daily_type_activities = 0x7f1200ca;

    public static final int daily_type_audio_message = 0x7f1200cb;

    public static final int daily_type_bottle = 0x7f1200cc;

    public static final int daily_type_changes = 0x7f1200cd;

    public static final int daily_type_drug = 0x7f1200ce;

    public static final int daily_type_heals = 0x7f1200cf;

    public static final int daily_type_lunch = 0x7f1200d0;

    public static final int daily_type_mood = 0x7f1200d1;

    public static final int daily_type_nap = 0x7f1200d2;

    public static final int daily_type_note = 0x7f1200d3;

    public static final int daily_type_on_the_potty = 0x7f1200d4;

    public static final int daily_type_snack = 0x7f1200d5;

    public static final int daily_type_temperature = 0x7f1200d6;

    public static final int daily_type_to_bring = 0x7f1200d7;

    public static final int daily_type_toilets = 0x7f1200d8;

    public static final int daily_unableToExportDailyTransmission = 0x7f1200d9;

    public static final int daily_unableToExportOto = 0x7f1200da;

    public static final int daily_unableToFetchSectionDailyLogs = 0x7f1200db;

    public static final int daily_urines = 0x7f1200dc;

    public static final int daily_weekStartDate = 0x7f1200dd;

    public static final int default_hour = 0x7f1200e0;

    public static final int delete = 0x7f1200e2;

    public static final int delete_activity = 0x7f1200e3;

    public static final int desc_logo = 0x7f1200e4;

    public static final int dosage = 0x7f1200e7;

    public static final int download_teltetia_daily = 0x7f1200e8;

    public static final int duration = 0x7f1200ea;

    public static final int dures = 0x7f1200eb;

    public static final int edit = 0x7f1200ec;

    public static final int email_adress = 0x7f1200ed;

    public static final int email_dev = 0x7f1200ee;

    public static final int end = 0x7f1200f0;

    public static final int enter_time = 0x7f1200f1;

    public static final int error_login = 0x7f1200f6;

    public static final int filter = 0x7f120102;

    public static final int finished_recording = 0x7f120103;

    public static final int gene = 0x7f120104;

    public static final int goute = 0x7f120105;

    public static final int griffure = 0x7f120106;

    public static final int hapiness = 0x7f120107;

    public static final int heals = 0x7f120108;

    public static final int hour = 0x7f12010a;

    public static final int humeur = 0x7f12010b;

    public static final int hygiene = 0x7f12010c;

    public static final int incident_nature = 0x7f12010f;

    public static final int invalid_password = 0x7f120115;

    public static final int invalid_username = 0x7f120116;

    public static final int joyfull = 0x7f120118;

    public static final int just_aded = 0x7f120119;

    public static final int teltetia = 0x7f12011a;

    public static final int leave = 0x7f12011b;

    public static final int liquides = 0x7f12011c;

    public static final int login_failed = 0x7f12011e;

    public static final int lunch = 0x7f120121;

    public static final int maternalmik = 0x7f12014f;

    public static final int mdpoublie = 0x7f120150;

    public static final int medic = 0x7f120151;

    public static final int medic_name = 0x7f120152;

    public static final int menu = 0x7f120153;

    public static final int milk = 0x7f120155;

    public static final int milkandcereals = 0x7f120156;

    public static final int module_disable = 0x7f120157;

    public static final int molles = 0x7f120158;

    public static final int mood = 0x7f120159;

    public static final int morning_word = 0x7f12015a;

    public static final int nap = 0x7f12017f;

    public static final int network_error = 0x7f120183;

    public static final int no_activities = 0x7f120184;

    public static final int no_observation = 0x7f120185;

    public static final int non = 0x7f120186;

    public static final int none = 0x7f120187;

    public static final int normal = 0x7f120188;

    public static final int note = 0x7f12018b;

    public static final int observations = 0x7f12018c;

    public static final int oui = 0x7f120190;

    public static final int pain = 0x7f120192;

    public static final int partager = 0x7f120193;

    public static final int password = 0x7f120194;

    public static final int password_dev = 0x7f120195;

    public static final int password_forgotten = 0x7f120196;

    public static final int path_password_eye = 0x7f120198;

    public static final int pedago = 0x7f12019c;

    public static final int peu_apetit = 0x7f12019d;

    public static final int pick_a_date = 0x7f12019e;

    public static final int pick_time = 0x7f12019f;

    public static final int play_recording = 0x7f1201a3;

    public static final int pointage = 0x7f1201a4;

    public static final int prompt_email = 0x7f1201a7;

    public static final int prompt_password = 0x7f1201a8;

    public static final int quantite = 0x7f1201a9;

    public static final int rate_teltetia = 0x7f1201aa;

    public static final int reminder = 0x7f1201ab;

    public static final int repas = 0x7f1201ac;

    public static final int save = 0x7f1201ae;

    public static final int se_connecter = 0x7f1201af;

    public static final int se_deconnecter = 0x7f1201b0;

    public static final int search_icon = 0x7f1201b1;

    public static final int seen = 0x7f1201b5;

    public static final int selles = 0x7f1201b7;

    public static final int send = 0x7f1201b8;

    public static final int send_button = 0x7f1201b9;

    public static final int send_transmission = 0x7f1201ba;

    public static final int send_transmission_confirm = 0x7f1201bb;

    public static final int settings = 0x7f1201bc;

    public static final int shadow = 0x7f1201bd;

    public static final int sick = 0x7f1201be;

    public static final int start = 0x7f1201c0;

    public static final int start_recording = 0x7f1201c1;

    public static final int stop_recording = 0x7f1201c3;

    public static final int subtitle_activity = 0x7f1201c4;

    public static final int temperature = 0x7f1201c7;

    public static final int time = 0x7f1201c9;

    public static final int time_automatic_transmission = 0x7f1201ca;

    public static final int time_of_arrival = 0x7f1201cb;

    public static final int time_of_derparture = 0x7f1201cc;

    public static final int tired = 0x7f1201cd;

    public static final int title_activity = 0x7f1201ce;

    public static final int to_connect = 0x7f1201cf;

    public static final int today = 0x7f1201d0;

    public static final int transmission = 0x7f1201d1;

    public static final int transmission_hint = 0x7f1201d2;

    public static final int transmission_selected = 0x7f1201d3;

    public static final int transmissionfor = 0x7f1201d4;

    public static final int transmissions_is_not_visible_switch = 0x7f1201d5;

    public static final int transmissions_is_visible_switch = 0x7f1201d6;

    public static final int transmissions_item_menu_title = 0x7f1201d7;

    public static final int update_first = 0x7f1201d8;

    public static final int update_second = 0x7f1201d9;

    public static final int update_third = 0x7f1201da;

    public static final int urine = 0x7f1201db;

    public static final int validate = 0x7f1201de;

    public static final int vomissement = 0x7f1201e0;

    public static final int warning_msg = 0x7f1201e2;

    public static final int water = 0x7f1201e3;

    public static final int welcome = 0x7f1201e4;

    private string() {}
  }

  public static final class style {
    public static final int CalenderViewCustom = 0x7f130112;

    public static final int CalenderViewDateCustomText = 0x7f130113;

    public static final int CalenderViewWeekCustomText = 0x7f130114;

    public static final int MenuDialog = 0x7f13012d;

    public static final int SheetDialog = 0x7f13018d;

    public static final int Theme_TeltetiaDaily = 0x7f130220;

    public static final int pickerTheme = 0x7f130428;

    private style() {}
  }

  public static final class xml {
    public static final int paths = 0x7f150001;

    public static final int transmission_settings_preference = 0x7f150007;

    private xml() {}
  }
}
