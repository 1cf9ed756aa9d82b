/*
 * Maps each RpsPick ordinal to a case number in one table: ROCK 1, SCISSORS 2, PAPER 3.
 */
package com.dravalin.xsgo.api.net;

import com.dravalin.xsgo.api.gesture.RpsPick;

// Ordinal-to-case table for switches over Gesture.
public final class NetGestureSwitchMap {
    /**
     * The table is sized by RpsPick.values().length, so a constant with no assignment below reads
     * 0.
     */
    public static final int[] $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture = new int[RpsPick.values().length];

    static {
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.ROCK.ordinal()] = 1;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.SCISSORS.ordinal()] = 2;
        $SwitchMap$com$dravalin$xsgo$api$model$gesture$Gesture[RpsPick.PAPER.ordinal()] = 3;
    }
}
