package no.cylevia.android.lib;

/**
 * Contains string and id constants
 */
public final class R {

    /**
     * Styleable constants
     * 
     */
    public static final class styleable {

        public static final int[] Gallery = { 0x0101004c };
        public static final int Gallery_android_galleryItemBackground = 0;
        public static final int[] com_google_ads_AdView = {0x7f010000, 0x7f010001, 0x7f010002};
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
        public static final int com_google_ads_AdView_loadAdOnCreate = 2;
        
    }

    /**
     * String constants
     * 
     */
    public static final class string {

        public static final int headerlink = 0x7f060006;
        public static final int ok = 0x7f060010;
        public static final int cancel = 0x7f060011;
        public static final int header = 0x7f060005;
        public static final int submenu_animation = 0x7f06003b;
        public static final int menu_stick = 0x7f060015;
        public static final int app_name = 0x7f060000;
        public static final int intro = 0x7f060009;
        public static final int menu_background = 0x7f060020;
        public static final int menu_left_hand = 0x7f06001c;
        public static final int help = 0x7f060008;
        public static final int choose_color = 0x7f06000d;
        public static final int menu_anim_SlideDownAndUp = 0x7f060031;
        public static final int menu_anim_HorizontalRollLeft = 0x7f060029;
        public static final int about = 0x7f060007;
        public static final int menu_send_sms = 0x7f060017;
        public static final int submenu_select_character = 0x7f06003a;
        public static final int choose_images = 0x7f06000c;
        public static final int menu_anim_DownAndUp = 0x7f06002f;
        public static final int menu_anim_CircularRollRight = 0x7f06002c;
        public static final int submenu_character = 0x7f060039;
        public static final int promo = 0x7f06000a;
        public static final int menu_hair = 0x7f060019;
        public static final int menu_anim_RightAndLeft = 0x7f060032;
        public static final int red = 0x7f060012;
        public static final int menu_delete = 0x7f060018;
        public static final int menu_joy = 0x7f060016;
        public static final int choose_image = 0x7f06000b;
        public static final int blue = 0x7f060014;
        public static final int menu_eyes = 0x7f06001b;
        public static final int menu_right_hand = 0x7f06001d;
        public static final int choose_caption = 0x7f06000e;
        public static final int menu_character = 0x7f06001e;
        public static final int menu_caption = 0x7f060022;
        public static final int menu_toggle_mode = 0x7f060027;
        public static final int create_scene = 0x7f06000f;
        public static final int green = 0x7f060013;
        public static final int menu_toback = 0x7f060024;
        public static final int menu_mouth = 0x7f06001a;
        public static final int menu_clear = 0x7f060023;
        public static final int menu_snap_background = 0x7f060021;
        public static final int welcome = 0x7f060001;
        public static final int menu_anim_HorizontalRollRight = 0x7f060028;
        public static final int menu_anim_SlideUpAndDown = 0x7f060030;
        public static final int menu_anim_CircularRollLeft = 0x7f06002d;
        public static final int menu_toggle_guides = 0x7f060026;
        public static final int menu_anim_VerticalRollRight = 0x7f06002a;
        public static final int menu_anim_VerticalRollLeft = 0x7f06002b;
        public static final int menu_anim_UpAndDown = 0x7f06002e;
        public static final int menu_anim_SlideLeftAndRight = 0x7f060035;
        public static final int menu_choose_color = 0x7f06001f;
        public static final int menu_anim_SlideRightAndLeft = 0x7f060034;
        public static final int menu_anim_remove_all = 0x7f060037;
        public static final int submenu_scene = 0x7f060038;
        public static final int menu_anim_LeftAndRight = 0x7f060033;
        public static final int share_explain = 0x7f060004;
        public static final int menu_anim_remove = 0x7f060036;
        public static final int menu_tofront = 0x7f060025;
        public static final int share = 0x7f060002;
        public static final int share_text = 0x7f060003;
        public static final int unknown_location = 0x7f06003c;
        public static final int eula_title = 0x7f06003d;
        public static final int eula_text = 0x7f06003e;
        public static final int eula_accept = 0x7f06003f;
        public static final int eula_cancel = 0x7f060040;
        public static final int scene_title = 0x7f060041;
        public static final int scene_description = 0x7f060042;
        public static final int scene_prefix = 0x7f060043;

        
    }

    /**
     * Layout constants
     * 
     */
    public static final class layout {
        public static final int backgroundselector = 0x7f030000;
        public static final int start = 0x7f030006;
        public static final int colorselector = 0x7f030004;
        public static final int captionselector = 0x7f030003;
        public static final int splash = 0x7f030005;
        public static final int camerapreview = 0x7f030002;
        public static final int bitmapselector = 0x7f030001;
    }

    /**
     * ID constants
     * 
     */
    public static final class id {

        public static final int IAB_LEADERBOARD = 0x7f050003;
        public static final int IAB_MRECT = 0x7f050001;
        public static final int IAB_BANNER = 0x7f050002;

        public static final int backgroundGallery = 0x7f050005;
        public static final int buttonCancel = 0x7f050007;
        public static final int buttonOK = 0x7f050006;
        public static final int hairGallery = 0x7f050008;
        public static final int eyeGallery = 0x7f050009;
        public static final int mouthGallery = 0x7f05000a;
        public static final int righthandGallery = 0x7f05000c;
        public static final int lefthandGallery = 0x7f05000b;
        public static final int colorRed = 0x7f050010;
        public static final int text = 0x7f05000f;
        public static final int CameraOverlay = 0x7f05000e;
        public static final int preView = 0x7f05000d;
        public static final int colorImage = 0x7f050013;
        public static final int colorGreen = 0x7f050011;
        public static final int BANNER = 0x7f050000;
        public static final int colorBlue = 0x7f050012;
        public static final int SplashImage = 0x7f050015;
        public static final int ShareButton = 0x7f050016;
        public static final int startFlipper = 0x7f050004;
        public static final int createScene = 0x7f050017;
        public static final int Header = 0x7f050014;
    }

    /**
     * Drawable constants
     * 
     */
    public static final class drawable {
        public static final int eyes_sad2 = 0x7f020013;
        public static final int background10 = 0x7f020001;
        public static final int hair_curtains = 0x7f020015;
        public static final int eyes_round = 0x7f020011;
        public static final int hand_v = 0x7f02001f;
        public static final int eyes_evil = 0x7f02000f;
        public static final int background2 = 0x7f020004;
        public static final int background1 = 0x7f020000;
        public static final int eyes_afraid = 0x7f02000c;
        public static final int background4 = 0x7f020006;
        public static final int background13 = 0x7f020003;
        public static final int background11 = 0x7f020002;
        public static final int hand_fist = 0x7f02001c;
        public static final int mouth_purselips = 0x7f020025;
        public static final int mouth_happy = 0x7f020024;
        public static final int mouth_yikes = 0x7f020026;
        public static final int hand_skeletal = 0x7f02001e;
        public static final int background9 = 0x7f02000a;
        public static final int hair_spikes = 0x7f02001a;
        public static final int mouth_yuck = 0x7f020027;
        public static final int hair_shortfemale = 0x7f020019;
        public static final int mouth_grin_small = 0x7f020023;
        public static final int eyes_female = 0x7f020010;
        public static final int picasaicon = 0x7f020028;
        public static final int background6 = 0x7f020008;
        public static final int mouth_gasp = 0x7f020021;
        public static final int background5 = 0x7f020007;
        public static final int background3 = 0x7f020005;
        public static final int background7 = 0x7f020009;
        public static final int hair_feminine_2 = 0x7f020017;
        public static final int hand_ok = 0x7f02001d;
        public static final int hair_high = 0x7f020018;
        public static final int fingerprint = 0x7f020014;
        public static final int dkit = 0x7f02000b;
        public static final int mouth_grin = 0x7f020022;
        public static final int hand_bird = 0x7f02001b;
        public static final int eyes_cat = 0x7f02000e;
        public static final int eyes_angry = 0x7f02000d;
        public static final int hair_feminine_1 = 0x7f020016;
        public static final int share = 0x7f020029;
        public static final int icon = 0x7f020020;
        public static final int eyes_sad = 0x7f020012;
    }

    /**
     * Animation constants
     * 
     */
    public static final class anim {
        public static final int wobble = 0x7f040000;
    }

    /**
     * Attribute constants
     *
     */
    public static final class attr {
    	public static final int adSize = 0x7f010000;
    	public static final int adUnitId = 0x7f010001;
    	public static final int loadAdOnCreate = 0x7f010002;
    }
    
    /**
     * Color constants
     * 
     */
    public static final class color {
    	public static final int malefigurecolor = 0x7f070000;
    	public static final int femalefigurecolor = 0x7f070001;
    	public static final int selectedjointcolor = 0x7f070002;
    	public static final int movablejointcolor = 0x7f070003;
    }
}
