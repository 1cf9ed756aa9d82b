/*
 * Holds four lookup tables with identical contents, each turning a RpsPick ordinal into a small
 * case number: ROCK to 1, SCISSORS to 2 and PAPER to 3. Each table is sized to
 * RpsPick.values().length, so every ordinal indexes in range. An int array starts at zero, so any
 * constant without a line below reads 0 in every table.
 */
package com.dravalin.xsgo.api.gesture;

// Ordinal-to-case tables for switches over Gesture.
public final class GestureSwitchMap {
    /**
     * Only this table is allocated at its declaration. The other three are final static fields
     * with no initializer, so the static block must assign each of them exactly once before
     * filling it.
     */
    public static final int[] $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture = new int[RpsPick.values().length];
    public static final int[] $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$;
    public static final int[] $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$;
    public static final int[] $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$$;

    static {
        // Example: a switch that reads this table for SCISSORS gets 2 and takes the second case.
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.ROCK.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.SCISSORS.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.PAPER.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$ = new int[RpsPick.values().length];
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$[RpsPick.ROCK.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$[RpsPick.SCISSORS.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$[RpsPick.PAPER.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$ = new int[RpsPick.values().length];
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$[RpsPick.ROCK.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$[RpsPick.SCISSORS.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$[RpsPick.PAPER.ordinal()] = 3;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$$ = new int[RpsPick.values().length];
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$$[RpsPick.ROCK.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$$[RpsPick.SCISSORS.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture$$$[RpsPick.PAPER.ordinal()] = 3;
    }
}
