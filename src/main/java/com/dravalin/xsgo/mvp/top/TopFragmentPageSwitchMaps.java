/*
 * Holds five identical tables that turn a TopFragmentPage.Config.Period constant into a small case
 * number, indexed by the constant's ordinal. All five are filled in the static initializer when
 * the class is first used. A switch reads table[period.ordinal()] and branches on 1, 2, 3 or 4.
 */
package com.dravalin.xsgo.mvp.top;

// Ordinal lookup tables for switches over TopFragmentPage.Config.Period.
public final class TopFragmentPageSwitchMaps {
    /**
     * Sized by values().length, so every Period ordinal is a valid index. A constant not assigned
     * below keeps the default 0, which matches none of the cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period = new int[TopFragmentPage.Config.Period.values().length];
    /**
     * These four are blank finals. Each is created in the static initializer with the same length
     * as the first.
     */
    public static final int[] $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$;
    public static final int[] $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$;
    public static final int[] $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$;
    public static final int[] $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$;

    static {
        // Worked case: for DAY, table[DAY.ordinal()] holds 2, so a switch on DAY takes the case
        // numbered 2. Because the table is keyed on ordinal() read at class load, the mapping
        // stays correct if the enum's order changes.
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period[TopFragmentPage.Config.Period.HOUR.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period[TopFragmentPage.Config.Period.DAY.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period[TopFragmentPage.Config.Period.WEEK.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period[TopFragmentPage.Config.Period.MONTH.ordinal()] = 4;
        // Same mapping as the first table: HOUR 1, DAY 2, WEEK 3, MONTH 4.
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$ = new int[TopFragmentPage.Config.Period.values().length];
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$[TopFragmentPage.Config.Period.HOUR.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$[TopFragmentPage.Config.Period.DAY.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$[TopFragmentPage.Config.Period.WEEK.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$[TopFragmentPage.Config.Period.MONTH.ordinal()] = 4;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$ = new int[TopFragmentPage.Config.Period.values().length];
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$[TopFragmentPage.Config.Period.HOUR.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$[TopFragmentPage.Config.Period.DAY.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$[TopFragmentPage.Config.Period.WEEK.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$[TopFragmentPage.Config.Period.MONTH.ordinal()] = 4;
        // Each table is a separate array, so writing into one leaves the others unchanged.
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$ = new int[TopFragmentPage.Config.Period.values().length];
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$[TopFragmentPage.Config.Period.HOUR.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$[TopFragmentPage.Config.Period.DAY.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$[TopFragmentPage.Config.Period.WEEK.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$[TopFragmentPage.Config.Period.MONTH.ordinal()] = 4;
        // Last table; once this runs, all five arrays agree for every listed constant.
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$ = new int[TopFragmentPage.Config.Period.values().length];
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$[TopFragmentPage.Config.Period.HOUR.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$[TopFragmentPage.Config.Period.DAY.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$[TopFragmentPage.Config.Period.WEEK.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$mvp$top$TopFragmentPage$Config$Period$$$$[TopFragmentPage.Config.Period.MONTH.ordinal()] = 4;
    }
}
