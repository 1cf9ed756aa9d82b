package android.databinding;

/**
 * What the data binding compiler generates: one id per variable name used in the layouts, "_all"
 * first and the rest in sorted order. setVariable and DataBinderMapper.convertBrIdToString use
 * these; the setters still notify the property ids they were written with.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int bet = 2;
    public static final int busy = 3;
    public static final int canAfford = 4;
    public static final int caseCount = 5;
    public static final int caseData = 6;
    public static final int caseInfo = 7;
    public static final int clickHandler = 8;
    public static final int code = 9;
    public static final int completed = 10;
    public static final int displayMode = 11;
    public static final int earning = 12;
    public static final int emptyMessage = 13;
    public static final int errorData = 14;
    public static final int errorMessage = 15;
    public static final int fragment = 16;
    public static final int giveaway = 17;
    public static final int hasItems = 18;
    public static final int inProgress = 19;
    public static final int inviteInfo = 20;
    public static final int isFree = 21;
    public static final int item = 22;
    public static final int loading = 23;
    public static final int locked = 24;
    public static final int match = 25;
    public static final int name = 26;
    public static final int presenter = 27;
    public static final int prize = 28;
    public static final int processing = 29;
    public static final int profile = 30;
    public static final int progress = 31;
    public static final int quest = 32;
    public static final int referralCode = 33;
    public static final int referralInfo = 34;
    public static final int rewarded = 35;
    public static final int round = 36;
    public static final int searchQuery = 37;
    public static final int searching = 38;
    public static final int selected = 39;
    public static final int showCoins = 40;
    public static final int showKeys = 41;
    public static final int spinState = 42;
    public static final int submitEnabled = 43;
    public static final int subtitle = 44;
    public static final int summary = 45;
    public static final int text = 46;
    public static final int textSize = 47;
    public static final int title = 48;
    public static final int userData = 49;
    public static final int value = 50;
    public static final int versionInfo = 51;
    public static final int waiting = 52;
}
