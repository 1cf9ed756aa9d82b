/*
 * Defines a fixed set of named tracking events, each with a name and a category, and builds no
 * params into any of them. CrashlyticsTracker compares incoming events against the public
 * constants here to choose how each one is reported.
 */
package com.dravalin.xsgo.events

import com.dravalin.share.api.tracking.Event

/**
 * The constructor is private, so instances come only from the companion constants and from
 * createEvent.
 */
class AnalyticsEvent private constructor(name: String, category: String, params: Map<String, Any>? = null)
    : Event(name, category, params) {

    /**
     * Returns this subclass rather than the base Event, so events built through this hook stay
     * AnalyticsEvent instances with the given name, category and params.
     */
    override fun createEvent(event: String, category: String, map: Map<String, Any>?): Event {
        return AnalyticsEvent(event, category, map)
    }

    companion object {
        val appStartLoggedIn = AnalyticsEvent("app_start_logined", "app_start")
        val appStartNotLoggedIn = AnalyticsEvent("app_start_not_logined", "app_start")

        /**
         * These three are private, so nothing outside this class can use them.
         */
        private val tradeUrlSuccess = AnalyticsEvent("trade_url_success", "trade_url")
        private val tradeUrlError = AnalyticsEvent("trade_url_error", "trade_url")

        private val showDiscountPopup = AnalyticsEvent("show_discount_popup", "inapp")
        val inappStart = AnalyticsEvent("inapp_start", "inapp")
        val inappDone = AnalyticsEvent("inapp_done", "inapp")
        val inappError = AnalyticsEvent("inapp_error", "inapp")
        val inappCancel = AnalyticsEvent("inapp_cancel", "inapp")

        val questStart = AnalyticsEvent("quest_start", "quests")
        val questEnd = AnalyticsEvent("quest_end", "quests")

        val referralShown = AnalyticsEvent("referral_shown", "referral")
        val referralCopy = AnalyticsEvent("referral_copy", "referral")
        val referralShare = AnalyticsEvent("referral_share", "referral")

        val enterReferralShown = AnalyticsEvent("enter_referral_shown", "referral")
        val enterReferralEnter = AnalyticsEvent("enter_referral_enter", "referral")

        val caseShow = AnalyticsEvent("case_show", "case")
        val caseOpen = AnalyticsEvent("case_open", "case")

    }
}
