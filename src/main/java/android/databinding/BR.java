/*
 * Assigns each bindable variable name a fixed int id, so bindings address variables and observable
 * properties by number rather than by string. The ids run from 0 with no gaps, which lets
 * DataBinderMapper.convertBrIdToString turn an id back into its name by indexing BR_NAMES
 * directly. Renumbering here without reordering that array would give wrong names.
 */
package android.databinding;

/**
 * What the data binding compiler generates: one id per variable name used in the layouts, "_all"
 * first and the rest in sorted order. setVariable and DataBinderMapper.convertBrIdToString use
 * these; the setters still notify the property ids they were written with.
 */
public class BR {
    /**
     * Id 0 stands for every property at once: a notification with it tells a binding to re-read
     * all its variables rather than one.
     */
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int balance = 2;
    public static final int bet = 3;
    public static final int busy = 4;
    public static final int canAfford = 5;
    public static final int caseCount = 6;
    public static final int caseData = 7;
    public static final int caseInfo = 8;
    public static final int clickHandler = 9;
    public static final int code = 10;
    public static final int completed = 11;
    public static final int displayMode = 12;
    public static final int earning = 13;
    public static final int emptyMessage = 14;
    public static final int errorData = 15;
    public static final int errorMessage = 16;
    public static final int fragment = 17;
    public static final int giveaway = 18;
    public static final int hasItems = 19;
    public static final int inProgress = 20;
    public static final int inviteInfo = 21;
    public static final int isFree = 22;
    /**
     * Example: item is 23, so convertBrIdToString(23) reads BR_NAMES[23], the twenty-fourth name,
     * "item".
     */
    public static final int item = 23;
    public static final int loading = 24;
    public static final int locked = 25;
    public static final int match = 26;
    public static final int name = 27;
    public static final int presenter = 28;
    public static final int prize = 29;
    public static final int processing = 30;
    public static final int profile = 31;
    public static final int progress = 32;
    public static final int quest = 33;
    public static final int referralCode = 34;
    public static final int referralInfo = 35;
    public static final int rewarded = 36;
    public static final int round = 37;
    public static final int searchQuery = 38;
    public static final int searching = 39;
    public static final int selected = 40;
    public static final int showCoins = 41;
    public static final int showKeys = 42;
    public static final int spinState = 43;
    public static final int submitEnabled = 44;
    public static final int subtitle = 45;
    public static final int summary = 46;
    public static final int text = 47;
    public static final int title = 48;
    public static final int userData = 49;
    public static final int value = 50;
    public static final int versionInfo = 51;
    /**
     * The highest id is 52, so BR_NAMES must hold 53 names; an id added after this one needs a
     * name appended there too.
     */
    public static final int waiting = 52;
}
