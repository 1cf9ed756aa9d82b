/*
 * Supplies the Firebase instance-ID token to ExtInfoProvider as a Maybe that reads the token only
 * when subscribed.
 */
package com.dravalin.xsgo.helpers

import android.content.Context
import com.dravalin.share.api.info.ExtInfoProvider
import com.dravalin.xsgo.di.scopes.ForApp
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Maybe
import java.util.concurrent.Callable
import javax.inject.Inject

class ExtInfoProviderImpl @Inject constructor(@ForApp ctx: Context) : ExtInfoProvider(ctx) {

    private object FirebaseTokenFetcher : Callable<String?> {
        override fun call(): String? = fetchToken()

        private fun fetchToken(): String? {
            return FirebaseInstanceId.getInstance()
                .token
        }
    }

    override fun getFirebaseToken(): Maybe<String> {
        // fromCallable completes empty instead of emitting when the token is null.
        return Maybe.fromCallable(FirebaseTokenFetcher)
    }
}
