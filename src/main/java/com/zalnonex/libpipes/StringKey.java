/*
 * Copies the app's com.zalnonex.pipes R.string ids into constants in this package, so screens can
 * pass StringKey ids to createTextButton without importing R. Each constant mirrors exactly one
 * resource, so renaming a resource means changing both sides. Entries are kept in alphabetical
 * order, and besides display texts they include ad network ids that are also stored as string
 * resources.
 */
package com.zalnonex.libpipes;

/** The app's R.string ids under the name its callers use. */
public final class StringKey {
    public static final int achievement_color_mixer = com.zalnonex.pipes.R.string.achievement_color_mixer;
    /**
     * The ad network ids live among the texts: admob_rewarded_id here, then chartboost_app_id,
     * chartboost_sig and unity_id further down.
     */
    public static final int admob_rewarded_id = com.zalnonex.pipes.R.string.admob_rewarded_id;
    public static final int app_name = com.zalnonex.pipes.R.string.app_name;
    public static final int authority = com.zalnonex.pipes.R.string.authority;
    public static final int back = com.zalnonex.pipes.R.string.back;
    /**
     * Three billing error texts, followed by billing_purchase_completed; together they cover the
     * outcomes of a purchase.
     */
    public static final int billing_error_consume = com.zalnonex.pipes.R.string.billing_error_consume;
    public static final int billing_error_purchase = com.zalnonex.pipes.R.string.billing_error_purchase;
    public static final int billing_error_store = com.zalnonex.pipes.R.string.billing_error_store;
    public static final int billing_purchase_completed = com.zalnonex.pipes.R.string.billing_purchase_completed;
    public static final int chartboost_app_id = com.zalnonex.pipes.R.string.chartboost_app_id;
    public static final int chartboost_sig = com.zalnonex.pipes.R.string.chartboost_sig;
    public static final int click_light_bulb = com.zalnonex.pipes.R.string.click_light_bulb;
    public static final int congratulations = com.zalnonex.pipes.R.string.congratulations;
    public static final int continue_game = com.zalnonex.pipes.R.string.continue_game;
    public static final int daily_puzzle = com.zalnonex.pipes.R.string.daily_puzzle;
    /**
     * The four difficulty labels, listed alphabetically here. QuickGameDialog places them in easy,
     * medium, hard, insane order, each paired with its Difficulty.
     */
    public static final int dif_easy = com.zalnonex.pipes.R.string.dif_easy;
    public static final int dif_hard = com.zalnonex.pipes.R.string.dif_hard;
    public static final int dif_insane = com.zalnonex.pipes.R.string.dif_insane;
    public static final int dif_medium = com.zalnonex.pipes.R.string.dif_medium;
    public static final int finished = com.zalnonex.pipes.R.string.finished;
    public static final int generating = com.zalnonex.pipes.R.string.generating;
    public static final int hints_added = com.zalnonex.pipes.R.string.hints_added;
    public static final int iab_id = com.zalnonex.pipes.R.string.iab_id;
    public static final int need_hint = com.zalnonex.pipes.R.string.need_hint;
    public static final int next_level = com.zalnonex.pipes.R.string.next_level;
    public static final int ok = com.zalnonex.pipes.R.string.ok;
    public static final int quick_game = com.zalnonex.pipes.R.string.quick_game;
    public static final int quit_game = com.zalnonex.pipes.R.string.quit_game;
    /**
     * The reengagement title and message form one pair, and share_dialog_title, share_text and
     * share_url form another.
     */
    public static final int reengagement_message = com.zalnonex.pipes.R.string.reengagement_message;
    public static final int reengagement_title = com.zalnonex.pipes.R.string.reengagement_title;
    public static final int share_dialog_title = com.zalnonex.pipes.R.string.share_dialog_title;
    public static final int share_text = com.zalnonex.pipes.R.string.share_text;
    public static final int share_url = com.zalnonex.pipes.R.string.share_url;
    public static final int start = com.zalnonex.pipes.R.string.start;
    /**
     * The tutorial_ keys are sorted by name, so their order here says nothing about the order in
     * which they are shown.
     */
    public static final int tutorial_bridge = com.zalnonex.pipes.R.string.tutorial_bridge;
    public static final int tutorial_dont_use_all = com.zalnonex.pipes.R.string.tutorial_dont_use_all;
    public static final int tutorial_hint_click = com.zalnonex.pipes.R.string.tutorial_hint_click;
    public static final int tutorial_hint_limited = com.zalnonex.pipes.R.string.tutorial_hint_limited;
    public static final int tutorial_mixing1 = com.zalnonex.pipes.R.string.tutorial_mixing1;
    public static final int tutorial_mixing2 = com.zalnonex.pipes.R.string.tutorial_mixing2;
    public static final int tutorial_rotate_ends = com.zalnonex.pipes.R.string.tutorial_rotate_ends;
    public static final int tutorial_swipe = com.zalnonex.pipes.R.string.tutorial_swipe;
    public static final int tutorial_t_section = com.zalnonex.pipes.R.string.tutorial_t_section;
    public static final int tutorial_tap = com.zalnonex.pipes.R.string.tutorial_tap;
    public static final int tutorial_two_corners = com.zalnonex.pipes.R.string.tutorial_two_corners;
    public static final int unity_id = com.zalnonex.pipes.R.string.unity_id;

    /**
     * The private constructor keeps this a holder of constants; the class is never instantiated.
     */
    private StringKey() {
    }
}
