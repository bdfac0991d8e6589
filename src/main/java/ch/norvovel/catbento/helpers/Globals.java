/*
 * Holds the game's shared constants: world size, colors, fonts, screen layout positions, messages,
 * store, event and preference keys, volumes, conveyer and bento dimensions, and bottom-margin
 * ratios. Most fields are static final, but WORLD_HEIGHT, WORLD_HEIGHT_DIFF and
 * WORLD_HEIGHT_MAX_DIFF can be reassigned. Every *_MARGIN_BOTTOM ratio divides a fixed offset by
 * WORLD_HEIGHT_MAX_DIFF during class initialization, so it captures 400 and ignores later changes.
 * The Color constants are shared mutable objects, so changing one in place changes it for every
 * reader.
 */
package ch.norvovel.catbento.helpers;

import ch.norvovel.catbento.assets.FontAssets;

import com.badlogic.gdx.graphics.Color;

public class Globals {

    // basics
    public static final String PREFERENCES_STORE = "catbento";

    /**
     * Starts at the 1100 minimum and can be reassigned at run time; 1100 plus the 400 difference
     * equals WORLD_MAX_HEIGHT, 1500.
     */
    public static float WORLD_HEIGHT = 1100f;
    public static float WORLD_HEIGHT_DIFF = 400f;
    /**
     * Copies WORLD_HEIGHT_DIFF once, at class initialization, so assigning WORLD_HEIGHT_DIFF later
     * leaves this at 400; it reads that field by simple name, so it must stay declared below it.
     */
    public static float WORLD_HEIGHT_MAX_DIFF = WORLD_HEIGHT_DIFF;

    public static final float WORLD_WIDTH = 800f;
    public static final float WORLD_MIN_HEIGHT = 1100f;
    public static final float WORLD_MAX_HEIGHT = 1500f;

    public static final float TILE_SIZE = 60f;
    public static final float TILE_HALF_SIZE = TILE_SIZE / 2f;

    /**
     * All four background components are 0, which is fully transparent black.
     */
    public static final float COLOR_BG_R = 0;
    public static final float COLOR_BG_G = 0;
    public static final float COLOR_BG_B = 0;
    public static final float COLOR_BG_A = 0;

    public static final float COLOR_BG_LOADING_R = 0.792f;
    public static final float COLOR_BG_LOADING_G = 0.918f;
    public static final float COLOR_BG_LOADING_B = 0.8f;

    public static final Color COLOR_FONT_MAIN = new Color(0.1f, 0.1f, 0.1f, 1f);
    public static final Color COLOR_FONT_SECOND = new Color(0.2f, 0.2f, 0.2f, 1f);
    public static final Color COLOR_FONT_TIMER_ADD = new Color(0.055f, 0.341f, 0.227f, 1f);
    public static final Color COLOR_FONT_TIMER_REDUCE = new Color(0.433f, 0.098f, 0f, 1f);
    /**
     * Same Color instance as COLOR_FONT_MAIN, not a copy; calling set on either, or writing its
     * fields, changes both.
     */
    public static final Color COLOR_FONT_TIMER_OK = COLOR_FONT_MAIN;
    public static final Color COLOR_FONT_TIMER_NOK = new Color(0.749f, 0.318f, 0.306f, 1f);
    /**
     * COLOR_FONT_SCORE and COLOR_PROGRESS_BAR_YELLOW hold equal values as separate objects, as do
     * COLOR_FONT_TIMER_NOK, COLOR_PROGRESS_BAR_RED and INFO_TEXT_ERROR_COLOR; mutating one leaves
     * its twins untouched.
     */
    public static final Color COLOR_FONT_SCORE = new Color(0.902f, 0.718f, 0.227f, 1f);

    public static final Color COLOR_PROGRESS_BAR_GREEN = new Color(0.239f, 0.588f, 0.263f, 1f);
    public static final Color COLOR_PROGRESS_BAR_YELLOW = new Color(0.902f, 0.718f, 0.227f, 1f);
    public static final Color COLOR_PROGRESS_BAR_RED = new Color(0.749f, 0.318f, 0.306f, 1f);

    /**
     * Several roles map to one FontAssets constant (five use EXPRESSWAY, two LIEBEL), so changing
     * the font of one role means editing only that role's line.
     */
    public static final FontAssets FONT_TITLE = FontAssets.BLACKCHANCERY;
    public static final FontAssets FONT_SCORE = FontAssets.EXPRESSWAY;
    public static final FontAssets FONT_BUTTON = FontAssets.EXPRESSWAY;
    public static final FontAssets FONT_TIMER = FontAssets.LIEBEL;
    public static final FontAssets FONT_TIMER_POP_UP = FontAssets.LIEBEL;
    public static final FontAssets FONT_SCORE_BAR = FontAssets.EXPRESSWAY;
    public static final FontAssets FONT_SCORE_POP_UP = FontAssets.EXPRESSWAY;
    public static final FontAssets FONT_TOAST = FontAssets.EXPRESSWAY;

    // screen layouts
    public static final float MENU_BUTTON_WIDTH = 600;
    public static final float MENU_BUTTON_HEIGHT = 100;
    public static final float MENU_BUTTON_SFX_MUSIC_Y = 30;
    public static final float MENU_BUTTON_SHOP_Y = 150;
    public static final float MENU_BUTTON_HIGH_SCORE_Y = 300;
    /**
     * Buttons are 600 wide in the 800-wide world, so a centered one starts at x 100; at height 100
     * the start button spans y 450 to 550, and the upper three rows sit 150 apart while the bottom
     * row at 30 is 120 below the next.
     */
    public static final float MENU_BUTTON_START_Y = 450;

    public static final float MENU_TITLE_HEIGHT = 150;
    /**
     * The title at 830 with height 150 reaches 980, inside the 1100 minimum world height; the
     * pause, high-score, shop and game-over titles use the same y and height.
     */
    public static final float MENU_TITLE_Y = 830;

    public static final float MENU_TEXT_INFO_HEIGHT = 40;
    public static final float MENU_TEXT_INFO_Y = 640;

    public static final float MENU_TEXT_NAME_HEIGHT = 90;
    /**
     * The info text spans 640 to 680 and the name text runs from 680 to 770, so the two touch
     * without overlapping.
     */
    public static final float MENU_TEXT_NAME_Y = 680;

    public static final float PAUSE_BUTTON_WIDTH = 600;
    public static final float PAUSE_BUTTON_HEIGHT = 100;
    public static final float PAUSE_BUTTON_1_Y = 150;
    public static final float PAUSE_BUTTON_2_Y = 300;
    public static final float PAUSE_BUTTON_SFX_MUSIC_Y = 30;

    public static final float PAUSE_TITLE_HEIGHT = 150;
    public static final float PAUSE_TITLE_Y = 830;


    public static final float HIGHSCORE_BUTTON_WIDTH = 600;
    public static final float HIGHSCORE_BUTTON_HEIGHT = 100;
    public static final float HIGHSCORE_BUTTON_MENU_Y = 150;

    public static final float HIGHSCORE_TEXT_HEIGHT = 40;

    public static final float HIGHSCORE_TEXT_POS_WIDTH = 70;
    /**
     * Column spans from left edge plus width: position 60 to 130, name 150 to 555, bentos 465 to
     * 595, score 610 to 760, all inside the 800 world width.
     */
    public static final float HIGHSCORE_TEXT_POS_X = 60;

    public static final float HIGHSCORE_TEXT_NAME_WIDTH = 405;
    public static final float HIGHSCORE_TEXT_NAME_X = 150;

    public static final float HIGHSCORE_TEXT_BENTOS_WIDTH = 130;
    public static final float HIGHSCORE_TEXT_BENTOS_X = 465;

    public static final float HIGHSCORE_TEXT_SCORE_WIDTH = 150;
    public static final float HIGHSCORE_TEXT_SCORE_X = 610;

    public static final float HIGHSCORE_TEXT_Y = 770;

    public static final float HIGHSCORE_TITLE_HEIGHT = 150;
    public static final float HIGHSCORE_TITLE_Y = 830;


    public static final float SHOP_BUTTON_WIDTH = 600;
    public static final float SHOP_BUTTON_HEIGHT = 100;
    public static final float SHOP_BUTTON_MENU_Y = 150;
    public static final float SHOP_BUTTON_RESTORE_Y = 300;
    public static final float SHOP_BUTTON_BUY_DONATE_Y = 450;
    /**
     * Both buy buttons share y 450 and the same margin ratio, so they occupy the same slot.
     */
    public static final float SHOP_BUTTON_BUY_ADS_Y = 450;

    public static final float SHOP_TITLE_HEIGHT = 150;
    public static final float SHOP_TITLE_Y = 830;


    public static final float GAME_OVER_BUTTON_MENU_Y = 150;
    public static final float GAME_OVER_BUTTON_WIDTH = 600;
    public static final float GAME_OVER_BUTTON_HEIGHT = 100;

    public static final float GAME_OVER_SCORE_TITLE_HEIGHT = 60;
    public static final float GAME_OVER_SCORE_HIGH_YOU_Y = 550;
    public static final float GAME_OVER_SCORE_HIGH_MAX_Y = 680;
    public static final float GAME_OVER_SCORE_BENTOS_YOU_Y = 280;
    public static final float GAME_OVER_SCORE_BENTOS_MAX_Y = 410;
    /**
     * Score rows from bottom: bentos-you at 280, bentos-max at 410, high-you at 550, high-max at
     * 680, giving gaps of 130, 140 and 130.
     */
    public static final float GAME_OVER_SCORE_HEIGHT = 50;

    public static final float GAME_OVER_TITLE_HEIGHT = 150;
    public static final float GAME_OVER_TITLE_Y = 830;

    /**
     * The 15 and 3 character limits appear here only inside message text, not as numeric
     * constants.
     */
    public static final String INFO_TEXT_CHANGE = "Click to change your name";
    public static final String INFO_TEXT_ERROR_TOO_LONG = "Enter at most 15 characters!";
    public static final String INFO_TEXT_ERROR_EMPTY = "Enter at least 3 characters!";
    public static final String INFO_TEXT_ERROR_NO_INTERNET = "Can not change name at the moment!";
    public static final String INFO_TEXT_SUCCESS = "Name updated successfully!";

    public static final Color INFO_TEXT_ERROR_COLOR = new Color(0.749f, 0.318f, 0.306f, 1f);
    public static final Color INFO_TEXT_SUCCESS_COLOR = new Color(0.239f, 0.588f, 0.263f, 1f);
    public static final Color INFO_TEXT_DEFAULT_COLOR = new Color(0.1f, 0.1f, 0.1f, 1f);

    // shop
    public static final String ENTITLEMENT_REMOVE_ADS = "ch.norvovel.catbento.ads_remove";
    public static final String CONSUMABLE_DONATE = "ch.norvovel.catbento.donate";

    // billing keys
    public static final String KEY_APPLE = "YOUR_APPLE_SHARED_SECRET";
    public static final String KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    // firebase
    public static final String EVENT_BENTO_FINISH = "bento_finish";
    public static final String EVENT_TYPE = "event_type";

    public static final String EVENT_SCREEN_MENU = "show_menu";
    public static final String EVENT_SCREEN_GAME = "show_game";
    public static final String EVENT_SCREEN_SHOP = "show_shop";
    public static final String EVENT_SCREEN_GAME_OVER = "show_game_over";
    public static final String EVENT_SCREEN_HIGH_SCORE = "show_high_score";

    // preferences
    public static final String PREF_RESET = "2.7";
    /**
     * Preference key names; changing a key string means values saved under the old string are no
     * longer found under the new one.
     */
    public static final String PREF_UID = "uid";
    public static final String PREF_PLAYER_NAME = "player_name";
    public static final String PREF_MUSIC = "music";
    public static final String PREF_SFX = "sfx";
    public static final String PREF_ADS = "ads";
    public static final String PREF_MAX_BENTO = "max_bento";
    public static final String PREF_LAST_SCORE = "last_score";
    public static final String PREF_LAST_BENTO = "last_bento";
    public static final String PREF_HIGH_SCORE = "high_score";

    // volumes
    public static final float BGM_VOLUME = 0.1f;
    /**
     * Volumes are fractions in the 0 to 1 range that libGDX sound and music calls take.
     */
    public static final float ADD_TIMER_VOLUME = 0.4f;
    public static final float REDUCE_TIMER_VOLUME = 0.4f;
    public static final float COLLECT_POINTS_VOLUME = 0.15f;
    public static final float CAT_PAW_FADE_OUT_TIME = 0.8f;
    public static final float CAT_PLACE_VOLUME = 0.35f;
    public static final float BENTO_FULL_VOLUME = 0.2f;
    public static final float GAME_OVER_VOLUME = 0.2f;

    public static final float CONVEYER_OBJECT_MIN_SCALE = 0.7f;

    // conveyer
    public static final float CONVEYER_Y = 800f;
    /**
     * The band at y 800 with height 220 reaches 1020, just under the 1100 minimum world height.
     */
    public static final float CONVEYER_HEIGHT = 220f;
    public static final float CONVEYER_PART_WIDTH = 50f;
    public static final float CONVEYER_PART_HEIGHT = 160f;
    public static final float CONVEYER_OBJECT_MOVE_START_X = -480f;
    /**
     * An object starting at x -480 and moved by 1600 ends at 1120, beginning left of 0 and
     * finishing past the 800-wide world's right edge.
     */
    public static final float CONVEYER_OBJECT_MOVE_BY_X = 1600f;
    public static final int CONVEYER_OBJECT_MAX_TILE = 4;
    /**
     * Sixteen part widths left of 0 gives -800; the move distance is twice its magnitude, 1600, so
     * the parts run from -800 to 800.
     */
    public static final float CONVEYER_PARTS_MOVE_START_X = CONVEYER_PART_WIDTH * -16;
    public static final float CONVEYER_PARTS_MOVE_BY_X = -(2 * CONVEYER_PARTS_MOVE_START_X);

    // scale cat area
    public static final float SCALE_AREA_HEIGHT = 250f;

    // catplacable color
    public static final Color COLOR_CAT_PLACEABLE = new Color(0, 1, 0, 0.3f);
    /**
     * Alpha 0.3 keeps the green and red placement tints see-through.
     */
    public static final Color COLOR_CAT_NOT_PLACEABLE = new Color(1, 0, 0, 0.3f);

    // conveyer speed
    public static final float CONVEYER_SPEED_DEFAULT = 16f;
    public static final float CONVEYER_SPEED_MIN = 4.5f;
    public static final float CONVEYER_SPEED_INCREASE = 0.7f;
    public static final float CONVEYER_SPEED_STOP = 250f;
    public static final float CONVEYER_SPEED_GAME_OVER = 9.999999E6f;

    // bento box
    public static final float BENTO_Y = 10f;
    public static final float BENTO_BOX_BORDER_SIZE = 20f;
    public static final float PLATE_WIDTH = 210f;
    public static final float PLATE_HEIGHT = 190f;

    // other ui
    public static final float PROGRESS_BAR_WIDTH = 745f;
    public static final float PROGRESS_BAR_HEIGHT = 40f;
    public static final float PROGRESS_BAR_X = 40f;
    /**
     * The bar spans x 40 to 785 and y 660 to 700; the timer from y 705 with height 90 reaches 795,
     * just under the conveyer at 800.
     */
    public static final float PROGRESS_BAR_Y = 660f;

    public static final float PROGRESS_BAR_NEXT_WIDTH = 150f;
    public static final float PROGRESS_BAR_NEXT_HEIGHT = 60f;

    public static final float SCORE_POP_UP_DELAY = 0.15f;

    public static final float TIMER_HEIGHT = 90f;
    public static final float TIMER_Y = 705f;

    public static final int TIMER_START_AMOUNT = 10;
    public static final int TIMER_INCREASE_MIN = 2;
    public static final int TIMER_INCREASE_MED = 3;
    public static final int TIMER_INCREASE_MAX = 7;

    public static final int BENTO_SPACE_AMOUNT_HORIZONTAL = 12;
    /**
     * At TILE_SIZE 60, 12 by 10 spaces cover 720 by 600, and BENTO_BOX_BORDER_SIZE 20 on each side
     * brings that to 760 by 640.
     */
    public static final int BENTO_SPACE_AMOUNT_VERTICAL = 10;

    // margins for height diff
    public static final float MENU_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    /**
     * Each ratio is a fixed offset divided by WORLD_HEIGHT_MAX_DIFF, 400 at initialization: 100 /
     * 400 = 0.25, and scaling that by the full 400 difference gives back 100. Reassigning
     * WORLD_HEIGHT_MAX_DIFF later does not recompute these finals.
     */
    public static final float MENU_BUTTON_SHOP_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    public static final float MENU_BUTTON_HIGH_SCORE_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    public static final float MENU_BUTTON_START_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * 170 / 400 = 0.425 for both menu texts, so they keep the same ratio.
     */
    public static final float MENU_TEXT_INFO_Y_MARGIN_BOTTOM = 170f / WORLD_HEIGHT_MAX_DIFF;
    public static final float MENU_TEXT_NAME_Y_MARGIN_BOTTOM = 170f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * 380 / 400 = 0.95, the largest ratio here, shared by all five screen titles.
     */
    public static final float MENU_TITLE_Y_MARGIN_BOTTOM = 380f / WORLD_HEIGHT_MAX_DIFF;

    public static final float HIGHSCORE_BUTTON_MENU_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * 230 / 400 = 0.575.
     */
    public static final float HIGHSCORE_TEXT_Y_MARGIN_BOTTOM = 230f / WORLD_HEIGHT_MAX_DIFF;

    public static final float HIGHSCORE_TITLE_Y_MARGIN_BOTTOM = 380f / WORLD_HEIGHT_MAX_DIFF;


    public static final float SHOP_BUTTON_MENU_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    public static final float SHOP_BUTTON_RESTORE_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    public static final float SHOP_BUTTON_BUY_DONATE_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;
    public static final float SHOP_BUTTON_BUY_ADS_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;

    public static final float SHOP_TITLE_Y_MARGIN_BOTTOM = 380f / WORLD_HEIGHT_MAX_DIFF;

    public static final float GAME_OVER_BUTTON_MENU_Y_MARGIN_BOTTOM = 100f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * All four game-over score rows use 260 / 400 = 0.65, the same ratio for each row.
     */
    public static final float GAME_OVER_SCORE_BENTOS_YOU_Y_MARGIN_BOTTOM = 260f / WORLD_HEIGHT_MAX_DIFF;
    public static final float GAME_OVER_SCORE_BENTOS_MAX_Y_MARGIN_BOTTOM = 260f / WORLD_HEIGHT_MAX_DIFF;
    public static final float GAME_OVER_SCORE_HIGH_YOU_Y_MARGIN_BOTTOM = 260f / WORLD_HEIGHT_MAX_DIFF;
    public static final float GAME_OVER_SCORE_HIGH_MAX_Y_MARGIN_BOTTOM = 260f / WORLD_HEIGHT_MAX_DIFF;

    public static final float GAME_OVER_TITLE_Y_MARGIN_BOTTOM = 380f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * Game-area ratios rise with each element's base y: bento 0.325 at y 10, progress bar 0.425 at
     * 660, timer 0.6125 at 705, conveyer 0.8 at 800.
     */
    public static final float BENTO_MARGIN_BOTTOM = 130f / WORLD_HEIGHT_MAX_DIFF;

    public static final float PROGRESS_BAR_MARGIN_BOTTOM = 170f / WORLD_HEIGHT_MAX_DIFF;

    public static final float TIMER_Y_MARGIN_BOTTOM = 245f / WORLD_HEIGHT_MAX_DIFF;

    public static final float CONVEYER_MARGIN_BOTTOM = 320f / WORLD_HEIGHT_MAX_DIFF;

    /**
     * The qualified Globals. form would compile even above WORLD_HEIGHT_MAX_DIFF's declaration,
     * where it would read 0 and yield Infinity, so these lines must stay below it.
     */
    public static final float PAUSE_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM = 100f / Globals.WORLD_HEIGHT_MAX_DIFF;
    public static final float PAUSE_BUTTON_1_Y_MARGIN_BOTTOM = 100f / Globals.WORLD_HEIGHT_MAX_DIFF;
    public static final float PAUSE_BUTTON_2_Y_MARGIN_BOTTOM = 100f / Globals.WORLD_HEIGHT_MAX_DIFF;

    public static final float PAUSE_TITLE_Y_MARGIN_BOTTOM = 380f / WORLD_HEIGHT_MAX_DIFF;
}
