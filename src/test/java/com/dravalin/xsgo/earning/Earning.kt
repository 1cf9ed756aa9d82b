/*
 * Shared helpers for the Earning tests. Some drive the app's UI, such as opening the Earning
 * screen and tapping quests. One makes purchases through the billing client's test hook. Player
 * acts as a second user, talking to the server directly over HTTP. The UI helpers all read
 * AppTest.current, so they must run while the expected activity is in front; Player needs only the
 * server's base URL.
 */
package com.dravalin.xsgo.earning

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dravalin.iab.billing.IabBillingClient
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.mvp.user.UserFragment
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Date

// Helpers of the Earning tests (ads, coin packs, purchase validation, referral income).

/** Opens the Earning screen from the balance strip and waits for its packs and referral info. */
fun AppTest.openEarning() {
    click(R.id.balance_text)
    // follow() runs on every poll, so the activity the click started becomes current. A non-empty
    // invited count marks the screen as loaded, and the safe calls keep the check false while the
    // view is missing.
    waitUntil { follow(); current.findViewById<TextView>(R.id.earning_invited)?.text?.isNotEmpty() == true }
}

val AppTest.storeList: RecyclerView get() = current.findViewById(R.id.store_list)

/** The test's own purchase at the billing stand-in: the store sells [sku] under [token], and it is consumed. */
fun AppTest.buyAtTheStore(sku: String, token: String) {
    // A separate client bound to the current activity. It is primed with the token and consumes
    // whatever the flow returns, so the item is no longer owned afterwards. purchase!! fails the
    // test if the flow returns no purchase.
    val store = IabBillingClient(current, "key").apply { startSetup { } }
    IabBillingClient.setTestPurchase(token)
    store.launchPurchaseFlow(current, sku, 1) { _, purchase -> store.consume(purchase!!) }
}

/** Taps a quest of the User screen (the main tab) the way its list does. */
fun AppTest.tapQuest(type: String) {
    // single() fails the test unless exactly one UserFragment is attached, that is, unless the
    // main tab is showing.
    val user = (current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
    // The quest is built with id -1, status NOT_COMPLETED, the given type and the current time,
    // and is handed to the presenter as if its row had been tapped.
    user.presenter.onQuestClick(Quest(-1, Quest.QuestStatus.NOT_COMPLETED, null, 0, 1, type, null, "", "coins", null, "", Date()))
    follow()
}

/**
 * Another player, acting on the stand-in server through its HTTP API (not through this app):
 * signs in with Google as the stand-in account [account], as the tests' signIn does.
 */
class Player(private val baseUrl: String, account: String) {
    /**
     * Signs in at construction, so the token is ready for every later call. The login call itself
     * passes a null token and so sends no Auth-Token header.
     */
    private val token: String = call("users/google_login", null, "id_token" to "$account-token", "device_fingerprint" to account)
            .get("auth_token").asString

    /**
     * Posts the params form-encoded, with only the values URL-encoded, and sends the session in
     * Auth-Token when a token is given. Any status other than 200 throws IllegalStateException
     * naming the path and the status. Otherwise the JSON body is parsed and returned as an object.
     */
    fun call(path: String, token: String? = this.token, vararg params: Pair<String, String>): JsonObject {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        if (token != null) connection.setRequestProperty("Auth-Token", token)
        connection.outputStream.use { out ->
            out.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        check(connection.responseCode == 200) { "$path: ${connection.responseCode}" }
        return connection.inputStream.reader().use { Gson().fromJson(it, JsonObject::class.java) }
    }
}
