package com.dravalin.xsgo.mvp.rps

import com.dravalin.xsgo.api.gesture.RpsModels
import com.dravalin.xsgo.mvp.base.BaseView

interface RpsView : BaseView {

    fun showState(stateData: StateData)

    /**
     * Only the state is required; match, bet options and bet stay null unless the caller passes
     * them.
     */
    data class StateData(val state: State, val match: RpsModels.RpsMatch? = null,
            val betOptions: List<Float>? = null, val bet: Float? = null)

    enum class State {
        SEARCHING_LAST_MATCH, START, SEARCHING_FOR_ENEMY, ROUND, WAITING_FOR_ENEMY, ROUND_RESULT, MATCH_RESULT
    }
}
