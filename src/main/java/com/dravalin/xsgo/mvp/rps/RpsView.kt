package com.dravalin.xsgo.mvp.rps

import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.mvp.base.BaseView

interface RpsView : BaseView {

    fun showState(stateData: StateData)

    /** What RpsViewState records and delivers; the presenter's showState leads to it. */
    fun toState(stateData: StateData)

    /**
     * Only the state is required; match, bet options and bet stay null unless the caller passes
     * them.
     */
    data class StateData(val state: State, val match: RpsMatch? = null,
            val betOptions: List<Float>? = null, val betSelected: Number? = null) {
        /** The selected bet (a match's bet is whole coins, a bet option a Float). */
        val bet: Float?
            get() = betSelected?.toFloat()
    }

    enum class State {
        SEARCHING_LAST_MATCH, START, SEARCHING_FOR_ENEMY, ROUND, WAITING_FOR_ENEMY, ROUND_RESULT, MATCH_RESULT
    }
}
