/*
 * Reports tracking events to Fabric Answers, and sends user ids and exceptions to Crashlytics. The
 * constructor starts Fabric first, with the Crashlytics core disabled when tracking is off.
 * trackEvent then matches each event against known EventFactory and AnalyticsEvent constants and
 * builds the typed Answers event for it. Values are read from the event's params through private
 * helpers that fill in "unknown" or convert types. Any event that matches none of the constants is
 * logged as a custom event, with every param turned into a string.
 */
package com.dravalin.xsgo.events

import android.app.Activity
import android.content.Context
import com.dravalin.share.api.tracking.Event
import com.dravalin.share.api.tracking.EventFactory
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.di.scopes.ForApp
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.AddToCartEvent
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LevelEndEvent
import com.crashlytics.android.answers.LevelStartEvent
import com.crashlytics.android.answers.LoginEvent
import com.crashlytics.android.answers.PurchaseEvent
import com.crashlytics.android.answers.ShareEvent
import com.crashlytics.android.answers.StartCheckoutEvent
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

class CrashlyticsTracker @Inject
constructor(@ForApp context: Context, conf: AppConfiguration) : EventTracker {

    // The getter fetches the instance on every access. It relies on Fabric.with in init having
    // already run.
    private val answers: Answers
        get() = Answers.getInstance()

    init {
        // If conf.isTrackingEnabled is false, the core is built disabled. Fabric is still started
        // either way, so the Answers calls below still run.
        Fabric.with(context, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(!conf.isTrackingEnabled).build()).build())
    }

    override fun trackEvent(event: Event) {
        // Branches are checked top to bottom, and only the first matching one runs.
        when {
            // If the event has no "method" param, the login method is sent as "unknown".
            event == EventFactory.loginSuccess -> answers.logLogin(LoginEvent().putSuccess(true).putMethod(event.getEventStringOrDefault("method")))
            event == EventFactory.loginFailed -> answers.logLogin(LoginEvent().putSuccess(false).putMethod(event.getEventStringOrDefault("method")))
            event == EventFactory.offerwallShown -> answers.logContentView(ContentViewEvent().putContentName("Offerwall").putContentType("ad").putContentId("ow"))
            event == EventFactory.videoShown -> answers.logContentView(ContentViewEvent().putContentName("Video").putContentType("ad").putContentId("video"))

            // A purchase start produces two Answers events that share the same price and currency.
            // A price of 0.99 becomes BigDecimal("0.99"). A non-numeric price string throws
            // NumberFormatException. A currency code that is not ISO 4217, such as "XYZ", throws
            // IllegalArgumentException.
            event == AnalyticsEvent.inappStart -> {
                answers.logAddToCart(AddToCartEvent()
                        .putItemPrice(event.getEventParam("price")?.toBigDecimal())
                        .putCurrency(event.getEventStringParam("currency")?.toCurrency())
                        .putItemName(event.getEventStringOrDefault("name"))
                        .putItemType(event.getEventStringOrDefault("type"))
                        .putItemId(event.getEventStringOrDefault("id")))
                answers.logStartCheckout(StartCheckoutEvent()
                        .putTotalPrice(event.getEventParam("price")?.toBigDecimal())
                        .putCurrency(event.getEventStringParam("currency")?.toCurrency())
                        .apply { event.getEventParam("count")?.let { putItemCount(it.toString().toInt()) } })
            }
            // The done, error and cancel branches build the same purchase event. They differ only
            // in the success flag and the reason: true/"success", false/"error" and
            // false/"cancel".
            event == AnalyticsEvent.inappDone -> {
                answers.logPurchase(PurchaseEvent()
                        .putItemPrice(event.getEventParam("price")?.toBigDecimal())
                        .putCurrency(event.getEventStringParam("currency")?.toCurrency())
                        .putItemName(event.getEventStringOrDefault("name"))
                        .putItemType(event.getEventStringOrDefault("type"))
                        .putItemId(event.getEventStringOrDefault("id"))
                        .putSuccess(true).putCustomAttribute("reason", "success"))
            }
            event == AnalyticsEvent.inappError -> {
                answers.logPurchase(PurchaseEvent()
                        .putItemPrice(event.getEventParam("price")?.toBigDecimal())
                        .putCurrency(event.getEventStringParam("currency")?.toCurrency())
                        .putItemName(event.getEventStringOrDefault("name"))
                        .putItemType(event.getEventStringOrDefault("type"))
                        .putItemId(event.getEventStringOrDefault("id"))
                        .putSuccess(false).putCustomAttribute("reason", "error"))
            }
            event == AnalyticsEvent.inappCancel -> {
                answers.logPurchase(PurchaseEvent()
                        .putItemPrice(event.getEventParam("price")?.toBigDecimal())
                        .putCurrency(event.getEventStringParam("currency")?.toCurrency())
                        .putItemName(event.getEventStringOrDefault("name"))
                        .putItemType(event.getEventStringOrDefault("type"))
                        .putItemId(event.getEventStringOrDefault("id"))
                        .putSuccess(false).putCustomAttribute("reason", "cancel"))
            }
            // The "name" param becomes the level name. Every other param becomes a string custom
            // attribute, and "name" is filtered out so it is not sent twice.
            event == AnalyticsEvent.questStart -> {
                answers.logLevelStart(LevelStartEvent()
                        .putLevelName(event.getEventStringOrDefault("name"))
                        .apply { event.params?.asSequence()?.filter { it.key != "name" }?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
            }
            event == AnalyticsEvent.questEnd -> {
                answers.logLevelEnd(LevelEndEvent()
                        .putLevelName(event.getEventStringOrDefault("name"))
                        .apply { event.params?.asSequence()?.filter { it.key != "name" }?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
            }

            // The referral branches send fixed content fields and ignore the event's params.
            event == AnalyticsEvent.referralShown -> {
                answers.logContentView(ContentViewEvent().putContentName("Referral Code").putContentType("referral").putContentId("ref_code"))
            }
            event == AnalyticsEvent.referralCopy -> {
                answers.logShare(ShareEvent().putContentId("ref_code").putContentName("Referral Code").putContentType("referral").putMethod("copy"))
            }
            event == AnalyticsEvent.referralShare -> {
                answers.logShare(ShareEvent().putContentId("ref_code").putContentName("Referral Code").putContentType("referral").putMethod("share"))
            }

            event == AnalyticsEvent.enterReferralShown -> {
                answers.logContentView(ContentViewEvent().putContentName("Enter Referral Dialog").putContentType("referral").putContentId("enter_ref_code"))
            }
            event == AnalyticsEvent.enterReferralEnter -> {
                // This branch produces the same output as the else branch below.
                answers.logCustom(CustomEvent(event.name)
                        .apply { event.params?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
            }

            // The name is used as both the content name and the content id, so a missing name
            // gives "unknown" for both.
            event == AnalyticsEvent.caseShow -> {
                answers.logContentView(ContentViewEvent()
                        .putContentName(event.getEventStringOrDefault("name"))
                        .putContentType("case")
                        .putContentId(event.getEventStringOrDefault("name"))
                        .apply { event.params?.asSequence()?.filter { it.key != "name" }?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
            }
            event == AnalyticsEvent.caseOpen -> {
                // This branch produces the same output as the else branch below.
                answers.logCustom(CustomEvent(event.name)
                        .apply { event.params?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
            }

            else -> answers.logCustom(CustomEvent(event.name)
                    .apply { event.params?.forEach { putCustomAttribute(it.key, it.value.toString()) } })
        }
    }

    // Screen views are not reported by this tracker.
    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {
    }

    override fun setUserId(id: String) {
        Crashlytics.setUserIdentifier(id)
    }

    override fun logException(ex: Throwable) {
        Crashlytics.logException(ex)
    }

    // Returns null when the event has no params map or the key is absent.
    private fun Event.getEventParam(key: String): Any? {
        return params?.get(key)
    }

    // Returns strings as they are and turns other values into strings with toString. A missing key
    // stays null.
    private fun Event.getEventStringParam(key: String): String? {
        return getEventParam(key)?.let { if (it is String) it else it.toString() }
    }

    // Works like getEventStringParam but gives "unknown" instead of null.
    private fun Event.getEventStringOrDefault(key: String): String {
        return getEventParam(key)?.let { if (it is String) it else it.toString() } ?: "unknown"
    }

    // Passes a BigDecimal through unchanged. Any other value is parsed from its toString, so an
    // Int 5 becomes BigDecimal("5").
    private fun Any.toBigDecimal(): BigDecimal {
        return this as? BigDecimal ?: BigDecimal(this.toString())
    }

    // Passes a Currency through unchanged. Any other value is looked up as an ISO currency code,
    // so "USD" becomes Currency.getInstance("USD").
    private fun Any.toCurrency(): Currency {
        return this as? Currency ?: Currency.getInstance(this.toString())
    }

}
