/*
 * Resolves which binding class to create for an inflated layout. A caller either knows the layout
 * id and asks getDataBinder with it, or holds only the root view's tag, which getLayoutId maps
 * back to that id first. Both switches must therefore list the same layouts. convertBrIdToString
 * turns a BR variable id into its name and relies on BR_NAMES being in id order.
 */
package android.databinding;

import com.dravalin.xsgo.databinding.*;
import com.firelandstudio.xcases.R;

/**
 * What the data binding compiler generates for the app and DataBindingUtil instantiates: maps each
 * binding layout (by id, or by its root tag "layout/<name>_0") to its binding class.
 */
class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding reads it. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Holds no state: every lookup works only from its arguments and static tables, so one
     * instance can serve all calls.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for a single root view. The layout id picks the binding class, and that
     * class's static bind attaches it to the view, passing the component along for any instance
     * adapters. Any layout id not listed gives null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Example: a view inflated from R.layout.fragment_top_item comes back as a TopItemBinding
        // bound to that view.
        switch (layoutId) {
            case R.layout.activity_login: return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main: return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.dialog_force_update: return DialogForceUpdateBinding.bind(view, bindingComponent);
            case R.layout.fragment_balance: return BalanceFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_cases: return CasesFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_cases_item: return CasesItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_dialog_enter_referral_code: return DialogEnterReferralCodeBinding.bind(view, bindingComponent);
            case R.layout.fragment_dialog_invite_friends: return DialogInviteFriendsBinding.bind(view, bindingComponent);
            case R.layout.fragment_earning: return EarningFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_paginate_loading_item: return PaginateLoadingItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_play: return FragmentPlayBinding.bind(view, bindingComponent);
            case R.layout.fragment_play_item: return PlayItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_prizes: return PrizesFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_prizes_item: return PrizesItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_rps: return RpsBinding.bind(view, bindingComponent);
            case R.layout.fragment_rps_match_result: return RpsMatchResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_rps_round: return RpsRoundBinding.bind(view, bindingComponent);
            case R.layout.fragment_rps_round_header: return RpsRoundHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_rps_start: return RpsStartBinding.bind(view, bindingComponent);
            case R.layout.fragment_top: return TopFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_top_curr_user_devider: return TopCurrUserDividerBinding.bind(view, bindingComponent);
            case R.layout.fragment_top_item: return TopItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_top_page: return TopPageBinding.bind(view, bindingComponent);
            case R.layout.fragment_transactions: return TransactionsBinding.bind(view, bindingComponent);
            case R.layout.fragment_transactions_item: return TransactionsItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_user: return UserBinding.bind(view, bindingComponent);
            case R.layout.quest_item: return QuestItemBinding.bind(view, bindingComponent);
            case R.layout.view_store_item: return ViewStoreItemBinding.bind(view, bindingComponent);
        }
        // Also reached for layoutId 0, the value getLayoutId gives for a null or unknown tag. An
        // untagged view therefore passes through both lookups and ends with null.
        return null;
    }

    /** No layout here has a merge root, so no binding spans several views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Null for every input, since the single-view method covers every layout listed here.
        return null;
    }

    /**
     * Maps a root view's tag, such as "layout/fragment_top_0", to R.layout.fragment_top, so a
     * binding can be found from an already inflated view whose layout id is not known.
     */
    int getLayoutId(String tag) {
        // A view without a tag has no binding layout; 0 serves as the no-layout answer because no
        // resource id is 0.
        if (tag == null) {
            return 0;
        }
        // A string switch compares with equals, so the tag must match exactly, case and the _0
        // suffix included; "layout/fragment_top" alone gives 0.
        switch (tag) {
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/dialog_force_update_0": return R.layout.dialog_force_update;
            case "layout/fragment_balance_0": return R.layout.fragment_balance;
            case "layout/fragment_cases_0": return R.layout.fragment_cases;
            case "layout/fragment_cases_item_0": return R.layout.fragment_cases_item;
            case "layout/fragment_dialog_enter_referral_code_0": return R.layout.fragment_dialog_enter_referral_code;
            case "layout/fragment_dialog_invite_friends_0": return R.layout.fragment_dialog_invite_friends;
            case "layout/fragment_earning_0": return R.layout.fragment_earning;
            case "layout/fragment_paginate_loading_item_0": return R.layout.fragment_paginate_loading_item;
            case "layout/fragment_play_0": return R.layout.fragment_play;
            case "layout/fragment_play_item_0": return R.layout.fragment_play_item;
            case "layout/fragment_prizes_0": return R.layout.fragment_prizes;
            case "layout/fragment_prizes_item_0": return R.layout.fragment_prizes_item;
            case "layout/fragment_rps_0": return R.layout.fragment_rps;
            case "layout/fragment_rps_match_result_0": return R.layout.fragment_rps_match_result;
            case "layout/fragment_rps_round_0": return R.layout.fragment_rps_round;
            case "layout/fragment_rps_round_header_0": return R.layout.fragment_rps_round_header;
            case "layout/fragment_rps_start_0": return R.layout.fragment_rps_start;
            case "layout/fragment_top_0": return R.layout.fragment_top;
            case "layout/fragment_top_curr_user_devider_0": return R.layout.fragment_top_curr_user_devider;
            case "layout/fragment_top_item_0": return R.layout.fragment_top_item;
            case "layout/fragment_top_page_0": return R.layout.fragment_top_page;
            case "layout/fragment_transactions_0": return R.layout.fragment_transactions;
            case "layout/fragment_transactions_item_0": return R.layout.fragment_transactions_item;
            case "layout/fragment_user_0": return R.layout.fragment_user;
            case "layout/quest_item_0": return R.layout.quest_item;
            case "layout/view_store_item_0": return R.layout.view_store_item;
        }
        // Unknown tags, for example from a layout without a binding, land here.
        return 0;
    }

    /**
     * Gives the BR name for an id, or null outside 0 through BR_NAMES.length - 1. Example: 3 gives
     * "bet", while -1 and 53 both give null instead of throwing.
     */
    String convertBrIdToString(int id) {
        // The range check runs before the array access, so a bad id never indexes the array.
        return id < 0 || id >= BR_NAMES.length ? null : BR_NAMES[id];
    }

    /** The names of the ids in BR, in id order. */
    private static final String[] BR_NAMES = {
        "_all", "activity", "balance", "bet", "busy", "canAfford", "caseCount", "caseData",
        "caseInfo", "clickHandler", "code", "completed", "displayMode", "earning", "emptyMessage",
        "errorData", "errorMessage", "fragment", "giveaway", "hasItems", "inProgress", "inviteInfo",
        "isFree", "item", "loading", "locked", "match", "name", "presenter", "prize", "processing",
        "profile", "progress", "quest", "referralCode", "referralInfo", "rewarded", "round",
        "searchQuery", "searching", "selected", "showCoins", "showKeys", "spinState",
        "submitEnabled", "subtitle", "summary", "text", "title", "userData", "value", "versionInfo",
        "waiting"
    };
}
