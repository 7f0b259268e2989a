/*
 * Holds named int identifiers as static final fields, in a class that cannot be instantiated, so
 * they are read only through the class name. Most fields get their value where they are declared,
 * but the nine basepopup fields other than basepopup_host_destroyed are assigned in the static
 * initializer below.
 */
package razerdp.library;

public final class R$string {
    /**
     * Each field set here from a literal is a compile-time constant, so Java copies its value into
     * any class that uses it, for example in a switch case label.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * These blank finals have no initializer here, so they are not constant expressions. Callers
     * read them at run time, after this class has been initialized, and they cannot be used as
     * switch case labels.
     */
    public static final int basepopup_error_decorview;
    public static final int basepopup_error_destroyed;
    public static final int basepopup_error_non_act_context;
    public static final int basepopup_error_thread;
    public static final int basepopup_has_been_shown;
    public static final int basepopup_host;
    /**
     * This is the only basepopup field given its value inline. Numerically it falls between
     * basepopup_host and basepopup_shown_successful.
     */
    public static final int basepopup_host_destroyed = 2131820583;
    public static final int basepopup_shown_successful;
    public static final int basepopup_window_not_prepare;
    public static final int basepopup_window_prepared;
    public static final int search_menu_title = 2131820792;
    public static final int status_bar_notification_info_overflow = 2131820794;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }

    static {
        // Java requires each blank final above to be assigned exactly once here, or the class will
        // not compile.
        basepopup_error_decorview = 2131820577;
        basepopup_error_destroyed = 2131820578;
        basepopup_error_non_act_context = 2131820579;
        basepopup_error_thread = 2131820580;
        basepopup_has_been_shown = 2131820581;
        basepopup_host = 2131820582;
        basepopup_shown_successful = 2131820584;
        basepopup_window_not_prepare = 2131820585;
        basepopup_window_prepared = 2131820586;
    }
}
