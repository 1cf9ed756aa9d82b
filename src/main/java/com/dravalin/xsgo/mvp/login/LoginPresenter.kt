/*
 * Coordinates the login screen. When the view attaches, it starts a version check with delayed
 * retries, subscribes to the auth repository's login results for as long as it is attached, sends
 * the bundled case items to the view, and starts intro music if sound is enabled. The button
 * handlers call startLogin, which shows the spinner and asks AuthRepository to sign in with Google
 * or Facebook. The provider's activity result comes back through LoginActivity.onActivityResult
 * and then onActivityResult here. The outcome arrives on the loginFlow subscription opened in
 * onAttach, which hides the spinner and either moves to the main screen or shows an error. Both
 * subscriptions are added to disposables.
 */
package com.dravalin.xsgo.mvp.login

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.auth.AuthRepository
import com.dravalin.share.api.auth.LoginType
import com.dravalin.share.api.util.ioToMainThread
import com.dravalin.share.api.util.isNetworkError
import com.dravalin.share.api.version.AppVerRepo
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.config.AppSettings
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * As a javax.inject scope, LoginScope makes the component that owns it return this same presenter
 * instance to every injection point in that scope, including the activity's presenter field.
 */
@LoginScope
class LoginPresenter @Inject constructor(private val auth: AuthRepository<UserInfo>,
                                         private val router: ScreenNavigator,
                                         private val appVerRepo: AppVerRepo,
                                         private val gson: Gson,
                                         private val appSettings: AppSettings
) : BasePresenter<LoginView>() {

    /**
     * Every subscription is opened here, when a view attaches, so a login started from a button
     * always has a listener for its result.
     */
    override fun onAttach() {
        // If the version request fails, it is tried again after the delay set by
        // RetryDelayFunction. The empty error handler means a final failure shows nothing and the
        // screen works as if no update were needed.
        appVerRepo.version()
                .ioToMainThread()
                .retryWhen(RetryDelayFunction())
                .subscribe({
                    // A version that does not require an update is dropped, so the dialog appears
                    // only for required updates.
                    if (it.isUpdateRequired()) {
                        // Through LoginActivity.showUpdate this opens a dialog whose action calls
                        // openMarket, which sends the user to the store through the router.
                        viewState.showUpdateDialog(it)
                    }
                }, {}).addTo(disposables)

        // hideLoading runs for both a result and an error, before the error is shown. That clears
        // the spinner that startLogin put up, whichever way the sign-in ends.
        auth.loginFlow
                .ioToMainThread()
                .doOnSuccess { viewState.hideLoading() }
                .doOnError { viewState.hideLoading() }
                // A Single ends with its first result: the error is shown here and the flow is taken
                // up again after every outcome, so each later sign-in is heard as well.
                .doOnError(viewState::showError)
                .retry()
                .repeat()
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // "TO_MAIN" is the key LoginNavigator turns into an intent that starts
                        // MainActivity and clears the task.
                        router.showMessage("TO_MAIN")
                    } else if (result.error!!.isNetworkError) {
                        // A failed result is shown here only when its error counts as a network
                        // error; any other failed result is passed over silently at this point.
                        viewState.showError(result.error!!)
                    }
                }, viewState::showError).addTo(disposables)

        // The JSON is parsed on the calling thread each time a view attaches, and the list reaches
        // LoginActivity.showItems through showCaseItems and setRouletteData.
        viewState.showCaseItems(loadCaseItems())

        // The setting is read once per attach, so a change to it takes effect the next time a view
        // attaches.
        if (appSettings.isSoundEnabled) {
            // playIntro ends in LoginActivity.playMusic, which releases any earlier player before
            // it starts the looping track.
            viewState.playIntro()
        }
    }

    fun loginWithFacebook(act: Activity) {
        // The Activity is passed through, so AuthRepository can start the provider's sign-in from
        // it.
        startLogin(LoginType.FB, act)
    }

    fun loginWithGoogle(act: Activity) {
        // Same path as the Facebook login; only the LoginType differs.
        startLogin(LoginType.GOOGLE, act)
    }

    fun openMarket() {
        // The router decides how the store is opened; this is the action behind the update dialog.
        router.navigateToMarket()
    }

    fun openFeedback() {
        // Used by the skip button handler below.
        router.navigateToFeedback()
    }

    /** The layout's first button: log in with Google. */
    fun login(act: Activity) = loginWithGoogle(act)

    /** The second button: log in with Facebook. */
    fun signUp(act: Activity) = loginWithFacebook(act)

    /** The third, borderless button: the help (feedback) link. */
    fun skip() = openFeedback()

    /**
     * Every result the activity receives is passed on here without filtering, so the auth
     * repository sees each request code and decides which ones are its own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When a sign-in finishes, its outcome comes out on loginFlow, which onAttach subscribed
        // to, and not as a return value here.
        auth.handleActivityResult(requestCode, resultCode, data)
    }

    private fun startLogin(type: LoginType, activity: Activity) {
        // The spinner goes up before the login call, so it is already showing while the provider's
        // screen is open. It comes down only through the loginFlow handlers in onAttach.
        viewState.showLoading()
        // Nothing here waits for the result. If onAttach has not subscribed to loginFlow, the
        // outcome has no listener in this class.
        auth.login(type, activity)
    }

    /**
     * Parses the bundled list of case items shown on the login screen.
     */
    private fun loadCaseItems(): List<CaseItem> {
        // The anonymous TypeToken subclass keeps the full List<CaseItem> type, which erasure would
        // lose with a plain class literal, so Gson builds CaseItem objects and not raw maps.
        // Malformed JSON in ITEMS would make Gson throw at this point.
        return gson.fromJson(ITEMS, object : TypeToken<List<CaseItem>>() {}.type)
    }

    /**
     * Supplies the retry policy for the version check in onAttach, passed to retryWhen.
     */
    internal class RetryDelayFunction : Function<Observable<out Throwable>, ObservableSource<*>> {
        /**
         * retryWhen hands in one stream of the errors from every attempt; each item the returned
         * source emits triggers a resubscription, and when it completes, the retried stream
         * completes.
         */
        override fun apply(upstream: Observable<out Throwable>): ObservableSource<*> {
            // take(2) lets at most two errors through, and delay holds each one for 2 seconds
            // before it reaches retryWhen. Example: an attempt fails, and after 2 s the request
            // runs again. After the second error has passed, take completes the handler, so
            // retryWhen ends the stream with completion instead of an error and no further
            // attempts are made.
            return upstream.take(2).delay(2, TimeUnit.SECONDS)
        }
    }

    /**
     * Holds the case-item data that the login roulette shows, so the screen can fill its list
     * without a network call.
     */
    companion object {
        private val ITEMS = "[{\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDFQ2JyKg1b-OOnfAU2hqXKIzlA6tjhldfex_bxYr6AwmkCuJQji7GZp96gjFWyqRByIzek9mVA7qQ/124fx93f\",\n" +
             "     \"id\": 29979,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Virtus.Pro (Foil) | Cluj-Napoca 2015\",\n" +
             "     \"price\": 1.3358926,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DfQOqohZ-CBhJnLANopLusJThm3PrEPzwW6InuwITZxaShYO7Swm4B6pIo2uyVo92tjAXs_0U-NzunJI6cewQgIQaH4705Nuk/124fx93f\",\n" +
             "     \"id\": 31953,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | rain (Foil) | Cologne 2015\",\n" +
             "     \"price\": 1.3806475,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1Qib6gPQ5j1r2dd2tBtIm3ltGPlvOtZumElzhT7JIi0-uY89Sn21W1r0VuNjj0J9fAbEZgNqtxCk-w/124fx93f\",\n" +
             "     \"id\": 28100,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | device | MLG Columbus 2016\",\n" +
             "     \"price\": 1.146135,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0HdUuqkw9aDARJ2JAVUvamxKgVi1uGGcDgbv4_kwtKJlK-lYu2JxzNV6pIh3byTotyi3gW2_kU_YGClddKTcRh-Pw_Z-Gek1Q/124fx93f\",\n" +
             "     \"id\": 31985,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Baaa-ckstabber!\",\n" +
             "     \"price\": 1.1177775,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpotLO_JAlf2-r3Yi1O7ciikZK0mvLwOq7c2D1XvcZy277Dpt-m2ATk80RvamvzIIbEJAI5aVzR-AK4we_og8C06s7XiSw0-8PoSIo/124fx93f\",\n" +
             "     \"id\": 28850,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ PP-Bizon | Blue Streak (Well-Worn)\",\n" +
             "     \"price\": 1.2360874,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgporrf0e1Y07PDdTiVPvYznwL-Yh_L3J6nEm1RZ7cRnk9bN9J7yjRq1rkVpamn2I4XAcQQ4MlCC-Qe2le_p0ce4uZyfn3YxvCgi7X7YmkC1n1gSOWo8WFpo\",\n" +
             "     \"id\": 2572,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ XM1014 | Black Tie (Battle-Scarred)\",\n" +
             "     \"price\": 0.8204175,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDAWlpLNg9WsrWqLwtlnaOdImUSvoqwxdiIxK73Y72GkmoCvsZw3byWpoqt0Aa2-0I4Njr7cNKLMlhpyuczVaU/124fx93f\",\n" +
             "     \"id\": 29647,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Skadoodle | Cluj-Napoca 2015\",\n" +
             "     \"price\": 1.0690625,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0HdUuqkw9aDARJ2KhdEr7iwOQBlwb3KIDxHuo-0woHSx_GlNb-DwjoDvMZ12b6Rrd333Fex8hc4Z2qmIYGcbEZgNj8Vbr9T/124fx93f\",\n" +
             "     \"id\": 29851,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Bossy Burger\",\n" +
             "     \"price\": 1.061785,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1QibKkOxd5naDLIzsV747lkoHfxfSiZuiFxjhV6pEi0rqTrdqm3lDirUNsa232dtOLMlhpgIwWr6Y/124fx93f\",\n" +
             "     \"id\": 26023,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Happy | MLG Columbus 2016\",\n" +
             "     \"price\": 1.0190175,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpoor-mcjhjxszcdD4b08-3moSYg_jmPoTdn2xZ_It0jLHHoNqt2Fa2qkNvYjr1doCcdFU_MlCGq1bvwbrpjJTvtMvNwSFhpGB8snlTOTi3/124fx93f\",\n" +
             "     \"id\": 28191,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ Tec-9 | Sandstorm (Minimal Wear)\",\n" +
             "     \"price\": 1.205,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgposLOzLhRlxfbGTj5X09q_goW0hPLiNrXukmpY5dx-teTE8YXghRqwrRFoYWGhdYScdQQ8YAvS81a3wui80J606J6YzXE1siEn4yzYnBK1n1gSOVzaIvOT/124fx93f\",\n" +
             "     \"id\": 30214,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ Five-SeveN | Violent Daimyo (Well-Worn)\",\n" +
             "     \"price\": 1.10884,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   }, {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpovrG1eVcwg8zJcAJE7dizq42Og_b4P7LSqWdY781lxLHE84it2VftqBVoa2qicNSTIFJoZFDV-lm2we65g5Tov8uaznBguyA8pSGKe9WSySg/124fx93f\",\n" +
             "     \"id\": 26780,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"P2000 | Amber Fade (Minimal Wear)\",\n" +
             "     \"price\": 1.066295,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgposbaqKAxf0v73fyhB4Nm3hr-bluPgNqnfx1RW5MpygdbJ8I3jkRrm_xA4a2v6d4LGc1M2YQqFrgO5lea5hJW4uM7LyHtl6CchtHzVyRWxn1gSOQY07qpC/124fx93f\",\n" +
             "     \"id\": 27365,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Glock-18 | Reactor (Battle-Scarred)\",\n" +
             "     \"price\": 1.1533026,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1QibyqM0kwgvGZJ2wQ7YmzwNXSzvagYOmJxGoJ65N03-2VoY6j3gDi80NoZG2gOsbLJZBrNXef/124fx93f\",\n" +
             "     \"id\": 28343,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | fox | MLG Columbus 2016\",\n" +
             "     \"price\": 0.8975675,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopamie19f0Ob3Yi5FvISJmoWIhfjkPKjummJW4NE_ie2T89-niVXk-EdlNj2gddKWI1NoMA3Y-gO7wee51pO1up-YyyBguj5iuygJJGQRng/124fx93f\",\n" +
             "     \"id\": 30815,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ SSG 08 | Necropos (Minimal Wear)\",\n" +
             "     \"price\": 1.1766975,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DfQOqohZ-CBhJnLANooru3IgwuhqrOI2gX6I3hkNHewK6kYuqAxTMJ6pAg3rjEp9WmjgSy_kJqMjv1JJjVLFFiRAvDeA/124fx93f\",\n" +
             "     \"id\": 27713,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | tarik | Cologne 2015\",\n" +
             "     \"price\": 1.29663,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopbmkOVUw7ODYTi1D4NGJmYWPnuL5feqIkG0EuJ0l073Erdii21ey-Utoam6nd4LEcQc-YwnS8lS7xei6hJKi_MOeQ8LUFTc/124fx93f\",\n" +
             "     \"id\": 29184,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"SCAR-20 | Palm (Well-Worn)\",\n" +
             "     \"price\": 1.03357,\n" +
             "     \"rarity\": \"Rarity_Uncommon\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulROWEXTTOG_xJ2cX1hgNjtFubapFAhs38zAfjFNotnvxoGKkvalZb_XlzpX65dw2eyToY323gXirhJoZ231cYbDJ1U8ZAzOug_pYKxZmwg/124fx93f\",\n" +
             "     \"id\": 27933,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Let\\u0027s Roll-oll (Holo)\",\n" +
             "     \"price\": 1.011875,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgporrf0e1Y07ODHTjBN_8-JmYWPnuL5DLfQhGxUppUp3rvFrI2ljQeyqEM5YGjxdYaccQBsYQvX8lC9xum7gsW_uMvNnyB9-n51RxxVmwc\",\n" +
             "     \"id\": 2337,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"XM1014 | Blue Spruce (Field-Tested)\",\n" +
             "     \"price\": 0.03,\n" +
             "     \"rarity\": \"Rarity_Common\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpou6r8FA957P3dcjFH7c6JhIGfg_LmPenum3sI18l4jeHVu4igjga2-Uo_YmzxLIDAIwJtZ1uDrle-weju0Ze8u56cmnU2siQi7XjD30vgHL66Ofo/124fx93f\",\n" +
             "     \"id\": 28483,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"MP9 | Setting Sun (Factory New)\",\n" +
             "     \"price\": 1.18875,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0HdUuqkw9aDARJ8IAVTur-2ODhj2_rLejhMooi1x4LelKP3Me_QlzwB6511jr_ArNmiig22_EBvNzqldY6VdAI-aFDOug_ppZp4nOA/124fx93f\",\n" +
             "     \"id\": 31949,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Headless Chicken\",\n" +
             "     \"price\": 1.0698625,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7IlYZ5rvzeFY3i6WZImUXvYzjwdiOlKbxMOPSwjgAu5By3rqWrY7031bt8l0sPT5ewrFwjQ/124fx93f\",\n" +
             "     \"id\": 29968,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | G2 Esports | MLG Columbus 2016\",\n" +
             "     \"price\": 0.864,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   }, {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulRJSU3dePai28rAbF51NRdCur_qJQ5u2fKGIzgSv9i1w4XblqP1Z-OFxjkJucdw27rA84mh2wLkqUU-NWz1IY7Gdxh-Pw8yt5Hpww/124fx93f\",\n" +
             "     \"id\": 28109,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | The Ninja\",\n" +
             "     \"price\": 1.0235,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopamie19f2-r3Yi5FvISJmYGZnPLmDLbUkmJE5Ysm37-Vpoj32wXs-EJrNmumLNDAclI6Z1zX_Vjqxb29hcO878nPmyRlpGB8sq1srR54/124fx93f\",\n" +
             "     \"id\": 29487,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"SSG 08 | Detour (Well-Worn)\",\n" +
             "     \"price\": 1.2653575,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXU5A1PIYQNqhpOSV-fRPasw8rsUFJ5KBFZv668FFYwnfKfcG9HvN7iktaOkqD1auLTxD5SvZYgiLvFpo7xjVLh-kdrYWnzcoGLMlhpsyM-5vg\",\n" +
             "     \"id\": 2361,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Revolver Case\",\n" +
             "     \"price\": 0.03,\n" +
             "     \"rarity\": \"Rarity_Common\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgposr-kLAtl7PLZTjhM6863goWPqPPxMrzdk1Rc7cF4n-SPptuiiwPj-kpkYjr6cY7BdwI6N12FqwW4lennhZC8uczNzydk6yV2sWGdwULN6-OBZQ/124fx93f\",\n" +
             "     \"id\": 27670,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Desert Eagle | Heirloom (Field-Tested)\",\n" +
             "     \"price\": 0.7952675,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopb3wflFfwOP3fyhJ6c-ihombksj5MqnemWVu-8Ik37r--InxgUG55RJpZj_xIoeXeg5tM1DR_AC_x7vm1Ja8tJ7NzHo3unJ37CzYzUC10BpSLrs4YpX9U5E/124fx93f\",\n" +
             "     \"id\": 30564,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Souvenir SG 553 | Fallout Warning (Well-Worn)\",\n" +
             "     \"price\": 0.9475,\n" +
             "     \"rarity\": \"Rarity_Uncommon\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopujwezhjxszFfjNH9eO7kYSCgvq6Z-mHwjIFu8Yl3-3Hotr03QC28ktkYmGnIoXAdARoZVzZ_VW7yeu7jIj84sqiLuLNUw/124fx93f\",\n" +
             "     \"id\": 29565,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"P250 | Franklin (Well-Worn)\",\n" +
             "     \"price\": 0.9121425,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopuP1FAR17OORIQJR79OkhImehMj5Nr_Yg2Yf7cFw2L-Zo9ug3ASy_ko6a2GhJIeRJAM-MF6E-Qe_xr-50MXpuJzKmmwj5HeEZ9XFFA/124fx93f\",\n" +
             "     \"id\": 26165,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ P90 | Desert Warfare (Field-Tested)\",\n" +
             "     \"price\": 1.2967075,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulRYX0DbRvCiwMbQVg8kdFEYsLSkPw5jnaqbIjsTvISyzNTaw66hariHlWhTsZUjjO3A8d-m2wS3qks5MWHwJYaLMlhpJ2viV2M/124fx93f\",\n" +
             "     \"id\": 26892,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Fnatic | Katowice 2015\",\n" +
             "     \"price\": 1.1434824,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDAWlpLMQFZrLGsZQQ5g6CcdD4R79m0xYTYwqGhaujXxTJTsJAjjLGWpNXw2Fe1r0M4MmntZNjCxu5ZXj4/124fx93f\",\n" +
             "     \"id\": 31863,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | tenzki | Cluj-Napoca 2015\",\n" +
             "     \"price\": 0.74297,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgposbaqKAxf1OD3djFN79fnzL-chfbgO6LCqWNU6dNoxO2R8YitjFLgr0NlNz2hLI-XdQ86ZlHSr1fqybznhcXu6M_Bm3Ey6yc8pSGKLM99KNM/124fx93f\",\n" +
             "     \"id\": 26699,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ Glock-18 | Wraiths (Battle-Scarred)\",\n" +
             "     \"price\": 0.8184825,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpouLWzKjhzw8zLcDBN08u5m4S0lfvhNoTdn2xZ_It13LrEpdr02wyxrUBlZTj6IIPBJ1BqZgvRqwW3lb_m18e7tcucz3I3pGB8sjnlfuX_/124fx93f\",\n" +
             "     \"id\": 30349,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ Nova | Ghost Camo (Minimal Wear)\",\n" +
             "     \"price\": 1.1225,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   }, {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1Qiaq3JAFlwODHYz5K7dOlq4aEnvu6YuODlWlT7pwg0r3EpNis3lfsqERqNjvyJdCVJFA6Zl7SrljokO_n1Ij84sr6KC5qaA/124fx93f\",\n" +
             "     \"id\": 28780,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Professor_Chaos (Foil) | MLG Columbus 2016\",\n" +
             "     \"price\": 0.8285825,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DfQOqohZ-CBhJnLANovbOqOA9p3vL3dzJL4JK0xoWOw_WkZOnUwzwD6cB13L6W99z23Azl_xVkYmimJtTGIQE6Zl2F5BHglsSYbSCN/124fx93f\",\n" +
             "     \"id\": 31921,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | kioShiMa (Foil) | Cologne 2015\",\n" +
             "     \"price\": 0.7184625,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDfRlB9GgJYv7brclVm1fWRcDwbuY7mxNXbx_WmMuyGlz0Jvcd02brCodim3gLm_0ZqYHezetFBhEj-OQ/124fx93f\",\n" +
             "     \"id\": 26611,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Luminosity Gaming (Foil) | Cluj-Napoca 2015\",\n" +
             "     \"price\": 1.2690375,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDXW146cwFU5uP3f1Ixi_HMcm9GuN_hwIGNk6-gYuPQwDpUu5xzj-zC99Xw0BqkpRTbClhRtg/124fx93f\",\n" +
             "     \"id\": 31047,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | DreamHack | Cluj-Napoca 2015\",\n" +
             "     \"price\": 0.866875,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpotLO_JAlf0Ob3czRY49L7m5OChf7nDLbUkmJE5Yt0juyWpo-l2VHn-kttYWH1J9fDJgU_Zl6FrAO3k7-7jJa1v5jKnHVhpGB8sjnMpTdX/124fx93f\",\n" +
             "     \"id\": 28869,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ PP-Bizon | Osiris (Well-Worn)\",\n" +
             "     \"price\": 1.22009,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXU5A1PIYQNqhpOSV-fROuhwsLRRk4mdVUBibu2PxUuhPWYcmgU7t3kwtXdlfWkYeqCxz0AuJIpj7nH8Yj32APj-EY5NjqndZjVLFF-6iSb7g/124fx93f\",\n" +
             "     \"id\": 25926,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Autograph Capsule | Astralis | MLG Columbus 2016\",\n" +
             "     \"price\": 0.7364275,\n" +
             "     \"rarity\": \"Rarity_Common\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpotLO_JAlf2-r3ZjxW6c6Jl5KOhOPLP7LWnn8f65F12ujA8dX2igzj80RsNWH3coWScg9oN1uC8gTtkue50JK0tcnBwGwj5Hf6zmNPeA/124fx93f\",\n" +
             "     \"id\": 30643,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ PP-Bizon | Water Sigil (Minimal Wear)\",\n" +
             "     \"price\": 1.0877675,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpoor-mcjhoyszMdS1D-OOjhoK0mvLwOq7cqWdQ-sJ0xLyR99WmjgXi-EFlZT3zcYeWdQBsaVCB8wS7we-9jcS875rNwXZqsig8pSGKg7HJkhk\",\n" +
             "     \"id\": 2329,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Tec-9 | Urban DDPAT (Field-Tested)\",\n" +
             "     \"price\": 0.03,\n" +
             "     \"rarity\": \"Rarity_Common\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQFnaFbT8goDAWlpLJBRSroWjJA5snaaec2VB6o7mw4XakqOsYL-Iw2lV7pUo3OqXrYnxjgay_0o4NT_6JIeLMlhpAtPFgos/124fx93f\",\n" +
             "     \"id\": 31718,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | apEX (Foil) | Cluj-Napoca 2015\",\n" +
             "     \"price\": 0.9801475,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpotaDyfgZf0v73diRQ7cizq4yCkP_gfeKBkDIGu5Moi76Yo9WgiQOyrxA-ZWrwdY_Ge1c3NF3WrFO3kO7q0ZOi_MOeMT7uSi0/124fx93f\",\n" +
             "     \"id\": 30022,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ CZ75-Auto | Twist (Minimal Wear)\",\n" +
             "     \"price\": 0.768035,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpou6r8FAR17P7YKAJB5Nmgho-FqPv9NLPF2D0IsMRz37GSoN-ijQexr0c-ZG_1JdKWJFVoZl2Cr1e8l-680cDt7pTXiSw02Kf5uV0/124fx93f\",\n" +
             "     \"id\": 31253,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ MP9 | Dart (Factory New)\",\n" +
             "     \"price\": 1.26634,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   }, {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopujwezhoyszGZD5O6d2kq5OAgvv4IO_uhjkEuPp8j-3I4IHKhFWmrBZyamD6dtCRJwdtNArX_lPqxOy9g5607ZjBy3BluiIjti3fmRPhgR9Fa_sv26IXWpD3fQ\",\n" +
             "     \"id\": 2575,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Souvenir P250 | Contamination (Field-Tested)\",\n" +
             "     \"price\": 0.4073025,\n" +
             "     \"rarity\": \"Rarity_Uncommon\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgposbaqKAxf0uL3djFN79fnzL-Nm_b5NqjulGdE7fp5j-jX7MKn2VW3-UE_Yz-gJo-ScQBrYA3V81m6xru-hsTpuMiYwXNn7yIl7CrcgVXp1p__7duw/124fx93f\",\n" +
             "     \"id\": 27648,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ Glock-18 | Bunsen Burner (Battle-Scarred)\",\n" +
             "     \"price\": 1.0210725,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpos7asPwJfwPz3YTxM-NSzhr-HnvD8J_WBxzIFu5Rz2e_C9N2tigTm_BdsZD-mJo_BclNrZgqG8lnql-nqgJG6ot2XnpvsYABA/124fx93f\",\n" +
             "     \"id\": 30840,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Dual Berettas | Panther (Factory New)\",\n" +
             "     \"price\": 0.8233025,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopuP1FAR17OORIQJR79OkhImehMj4OrzZgiUJ7pRzibvHo43ziwCx_BVlNT-hI9eRdwc8ZFrU_FDoxL_u0cC8u8yd1zI97Zyq9VwK/124fx93f\",\n" +
             "     \"id\": 31781,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"P90 | Desert Warfare (Factory New)\",\n" +
             "     \"price\": 1.2290175,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpotaDyfgZf2-r3YTFD5djkq4yCkP_gfeODkzgIucdw3LjCpdWnjVex-UVpNmqhcNOUdAQ9ZgmC_wC7wO7uhpai_MOeD-HdyvQ/124fx93f\",\n" +
             "     \"id\": 31561,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"CZ75-Auto | Green Plaid (Factory New)\",\n" +
             "     \"price\": 0.724815,\n" +
             "     \"rarity\": \"Rarity_Common\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpou6ryFAR17P7YJnBB49G7lY6PkuXLP7LWnn8fupMhjrrHp9uj3Vfs-BVrZjyicNfGd1dsNV6FrFW_yem61JTvvp3BwGwj5HdMYFr9GQ/124fx93f\",\n" +
             "     \"id\": 28264,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"StatTrak™ MP7 | Urban Hazard (Factory New)\",\n" +
             "     \"price\": 0.774465,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1QiaKsMRNf1fzBfXNEtIi0loaJxKD2Nu_XxTkIvcN02bqYpNum3gDl-UVoazv3cNCRdlVsfxiOrWaJSYQm/124fx93f\",\n" +
             "     \"id\": 28824,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Xizt (Foil) | MLG Columbus 2016\",\n" +
             "     \"price\": 0.844265,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpopL-zJAt21uH3cih9_oSJl5mJkuXnI7TDglRd4cJ5nqfFoIn30AbjrUplMm3zJY-Ud1Q2Yl_XrwXvxrznhMe87s7AmiM2vnJ0-z-DyNeUBGhM/124fx93f\",\n" +
             "     \"id\": 26243,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"R8 Revolver | Reboot (Minimal Wear)\",\n" +
             "     \"price\": 0.7209825,\n" +
             "     \"rarity\": \"Rarity_Mythical\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXH5ApeO4YmlhxYQknCRvCo04DEVlxkKgpot6-iFAR17PLddgJR-926mI-chMj5Nr_Yg2YfuMQnibiQo96iiwS1_xY5ZGulLNDAdw89NVnT-1C4w7_u0cO86M_ByGwj5Hf2Kg6YWw/124fx93f\",\n" +
             "     \"id\": 29947,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"AUG | Fleet Flock (Well-Worn)\",\n" +
             "     \"price\": 1.31884,\n" +
             "     \"rarity\": \"Rarity_Legendary\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulROWEXTTOG_xJ2cUVx6JApW-Lv9e1A51aLMImwQ6o2ww9KPwKetau2IzjxS6cQp3-vCo9_x0Q2yrURyIzekrT3i0Zo/124fx93f\",\n" +
             "     \"id\": 26142,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | Banana\",\n" +
             "     \"price\": 0.9708025,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   },\n" +
             "   {\n" +
             "     \"icon_url\": \"http://steamcommunity-a.akamaihd.net/economy/image/-9a81dlWLwJ2UUGcVs_nsVtzdOEdtWwKGZZLQHTxDZ7I56KU0Zwwo4NUX4oFJZEHLbXQ9QVcJY8gulReQ0DFSua4xJ2DAgs7Ng1Qib6gPQ5j1r2dd2tBtIm3ltGPlvOtZumElzhT7JIi0-uY89Sn21W1r0VuNjj0J9fAbEZgNqtxCk-w/124fx93f\",\n" +
             "     \"id\": 28100,\n" +
             "     \"is_coins\": false,\n" +
             "     \"name\": \"Sticker | device | MLG Columbus 2016\",\n" +
             "     \"price\": 1.146135,\n" +
             "     \"rarity\": \"Rarity_Rare\"\n" +
             "   }]"
    }
}
