/*
 * The constant events are single shared instances, while appCreated builds a new event on each
 * call that still equals the others by name and category.
 */
package com.dravalin.share.api.tracking

/**
 * Events of the shared library. Trackers recognise them by comparing with these values.
 */
object EventFactory {
    val loginSuccess = Event("login_success", "login")
    val loginFailed = Event("login_failed", "login")
    val offerwallShown = Event("offerwall_shown", "ad")
    val videoShown = Event("video_shown", "ad")

    fun appCreated(): Event = Event("app_created", "app")
}
