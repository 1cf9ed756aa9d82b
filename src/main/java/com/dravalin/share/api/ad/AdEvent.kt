/*
 * Each event type declares through isError whether it is one of the three failures, so consumers
 * can test the flag instead of listing the types.
 */
package com.dravalin.share.api.ad

/**
 * Something that happened to an ad; error is set for the error types.
 */
data class AdEvent(val type: AdEventType, val error: Throwable? = null) {

    enum class AdEventType(val isError: Boolean) {
        INITIALIZED(false),
        INIT_ERROR(true),
        LOADING(false),
        LOADED(false),
        LOAD_ERROR(true),
        SHOWN(false),
        SHOW_ERROR(true),
        CLOSED(false),
        REWARDED(false)
    }
}
