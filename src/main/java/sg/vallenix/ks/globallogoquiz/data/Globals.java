package sg.vallenix.ks.globallogoquiz.data;

/**
 * The Globals is a central repo for global variables involved within the app.
 *
 */
public class Globals {

    /** INITIAL GAME SETUP SWITCHES*/
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE2 = 5;
    /**
     * These are counts of answered questions, and each later stage needs more than the stage
     * before it.
     */
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE3 = 15;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE4 = 30;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE5 = 45;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE6 = 60;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE7 = 80;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE8 = 110;
    public static final int QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE9 = 140;
    /**
     * This equals the stage 5 threshold, so both events fall on the same answer count.
     */
    public static final int QUESTIONS_ANSWERED_TODISPLAY_RATEMEPLEASE = 45;
    /**
     * Written to SP_HINT_NUMBER only on first launch.
     */
    public static final int DEFAULT_HINTS = 3;

    /** ONLINE LEADERBOARD CONSTANTS*/
    public static final String APP_ID = "YOUR_PARSE_APP_ID";
    public static final String CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
    public static final String USERNAME_KEY = "Username";

    /** SHARED PREFS KEYS */
    public static final String SHARED_PREF = "user_pref";
    //tracks if it is the FIRST APP LAUNCH
    public static final String IS_FIRST_LAUNCH = "first_launch";
    //tracks whether stage 8 is already loaded into the DB
    public static final String IS_STAGE8_LOADED = "Stage8_load";
    //tracks whether stage 9 is already loaded into the DB
    public static final String IS_STAGE9_LOADED = "Stage9_load";
    //tracks number of hints user has for the game
    public static final String SP_HINT_NUMBER = "hints_left";
    //tracks number of questions user has answered
    public static final String TOTAL_QNS_ANSWERED = "total questions answered";
    //tracks user's name to submit their scores online
    public static final String USERNAME_SP = "username";

    /** HINT TRACKING KEYS */
    public static final String STAGE1_USED_HINTS = "number of hints used for 1";
    public static final String STAGE2_USED_HINTS = "number of hints used for 2";
    public static final String STAGE3_USED_HINTS = "number of hints used for 3";
    public static final String STAGE4_USED_HINTS = "number of hints used for 4";
    public static final String STAGE5_USED_HINTS = "number of hints used for 5";
    public static final String STAGE6_USED_HINTS = "number of hints used for 6";
    public static final String STAGE7_USED_HINTS = "number of hints used for 7";
    public static final String STAGE8_USED_HINTS = "number of hints used for 8";
    public static final String STAGE9_USED_HINTS = "number of hints used for 9";

    /** MESSAGE ALERT CONSTANTS */
    public static final String UNLOCKED_STAGE_2 = "You have unlocked Stage 2!";
    public static final String UNLOCKED_STAGE_3 = "You have unlocked Stage 3!";
    public static final String UNLOCKED_STAGE_4 = "You have unlocked Stage 4!";
    public static final String UNLOCKED_STAGE_5 = "You have unlocked Stage 5!";
    public static final String UNLOCKED_STAGE_6 = "You have unlocked Stage 6!";
    public static final String UNLOCKED_STAGE_7 = "You have unlocked Stage 7!";
    public static final String UNLOCKED_STAGE_8 = "You have unlocked Stage 8!";
    public static final String UNLOCKED_STAGE_9 = "You have unlocked Stage 9!";

    /** ADS */
    public static final String INTER_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final int INTERSTITIAL_APPEAR_RATE = 3;

}
