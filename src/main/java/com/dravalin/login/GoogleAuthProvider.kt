/*
 * Signs users in and out with Google Sign-In through a lazily built GoogleApiClient and reports
 * login outcomes as AuthResult values on loginSubj. login and logout both go through
 * ensureConnected, which reuses a connected client or starts a connection with one-shot listeners.
 * The sign-in intent's result comes back through onActivityResult, which the host activity must
 * call. That method emits credentials, an error or a cancellation and then disconnects the client.
 * Connection failures may open a Google resolution screen or error dialog whose result also
 * returns through onActivityResult under REQUEST_RESOLVE_ERROR.
 */
package com.dravalin.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import com.dravalin.share.api.auth.AuthCredentials
import com.dravalin.share.api.auth.AuthProvider
import com.dravalin.share.api.auth.LoginType
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.exceptions.MessageException
import com.dravalin.share.api.rx.safeOnComplete
import com.dravalin.share.api.rx.safeOnError
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GoogleAuthProvider(
    private val ctx: Context,
    private val webClientId: String
) : AuthProvider {

    /**
     * These options ask for the email and an ID token issued for webClientId, and that token
     * becomes AuthCredentials.token after sign-in.
     */
    private val gso by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClientId)
            .build()
    }

    private val client by lazy {
        GoogleApiClient.Builder(ctx)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
    }

    private val loginSubj = PublishSubject.create<AuthResult>()

    /**
     * Google sign-in is reported as available at all times, unlike the Facebook provider's token
     * check.
     */
    override val isAvailable = true

    override fun loginResults(): Observable<AuthResult> = loginSubj

    override fun login(act: Activity) {
        // A connection failure is sent to observers as an AuthResult error rather than thrown, so
        // login and its failures share one stream.
        ensureConnected(act, { loginSubj.onNext(AuthResult(authCredentials = null, error = it)) }) { client ->
            act.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(client), GOOGLE_LOGIN)
        }
    }

    override fun logout(act: Activity): Completable = Completable.create { emitter ->
        ensureConnected(act, emitter::safeOnError) { client ->
            if (client.isConnected) {
                // If signOut fails, ResolvingResultCallbacks may start a resolution with
                // GOOGLE_LOGOUT as the request code before onUnresolvableFailure is reached.
                val callback = object : ResolvingResultCallbacks<Status>(act, GOOGLE_LOGOUT) {
                    override fun onSuccess(status: Status) {
                        emitter.safeOnComplete()
                    }

                    override fun onUnresolvableFailure(status: Status) {
                        emitter.safeOnError(MessageException(status.statusMessage ?: "Google status code: ${status.statusCode}"))
                    }
                }
                Auth.GoogleSignInApi.signOut(client).setResultCallback(callback)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the user resolves a connection problem, the client reconnects, unless a connection
        // is already in progress or established.
        if (requestCode == REQUEST_RESOLVE_ERROR && resultCode == Activity.RESULT_OK) {
            if (!client.isConnecting && !client.isConnected) {
                client.connect()
            }
        }
        when (requestCode) {
            GOOGLE_LOGIN -> {
                // Only RESULT_OK and RESULT_CANCELED emit anything, and any other result code
                // leaves observers without an event.
                if (resultCode == Activity.RESULT_OK) {
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    // The !! assertions throw if a successful result lacks an account, id or ID
                    // token.
                    if (result.isSuccess) {
                        loginSubj.onNext(
                            AuthResult(
                                authCredentials = AuthCredentials(
                                    userId = result.signInAccount!!.id!!,
                                    token = result.signInAccount!!.idToken!!,
                                    type = LoginType.GOOGLE
                                ),
                                error = null
                            )
                        )
                    } else {
                        loginSubj.onNext(
                            AuthResult(
                                authCredentials = null,
                                error = MessageException(
                                    message = result.status.statusMessage ?: "Google error code: ${result.status.statusCode}"
                                )
                            )
                        )
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    loginSubj.onNext(AuthResult(authCredentials = null, error = CancelledException()))
                }
                // The client is disconnected after every GOOGLE_LOGIN result, so the next login or
                // logout has to connect again through ensureConnected.
                client.disconnect()
            }
        }
    }

    private fun ensureConnected(
        activity: Activity, onError: (Throwable) -> Unit, onConnected: (GoogleApiClient) -> Unit
    ) {
        // When the client is already connected, onConnected runs synchronously inside this call,
        // and otherwise it runs later from a connection callback.
        if (client.isConnected) {
            onConnected(client)
        } else {
            connect(client, activity, onError, onConnected)
        }
    }

    private fun connect(
        client: GoogleApiClient,
        activity: Activity,
        onError: (Throwable) -> Unit,
        onConnected: (GoogleApiClient) -> Unit
    ) {
        // Both listeners are removed once either callback fires, so they serve only this connect
        // attempt.
        lateinit var callbacks: GoogleApiClient.ConnectionCallbacks
        // Each init block assigns its object while it is being constructed, before registration,
        // so the other listener can always unregister it.
        lateinit var failedListener: GoogleApiClient.OnConnectionFailedListener
        client.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            init { callbacks = this }

            override fun onConnected(bundle: Bundle?) {
                client.unregisterConnectionCallbacks(this)
                client.unregisterConnectionFailedListener(failedListener)
                onConnected.invoke(client)
            }

            override fun onConnectionSuspended(cause: Int) {
                client.unregisterConnectionCallbacks(this)
                client.unregisterConnectionFailedListener(failedListener)
                onError(MessageException("Google connection suspended: $cause"))
            }
        })
        client.registerConnectionFailedListener(object : GoogleApiClient.OnConnectionFailedListener {
            init { failedListener = this }

            override fun onConnectionFailed(result: ConnectionResult) {
                val error = MessageException(result.errorMessage ?: "Google error code: ${result.errorCode}")
                // Resolution or a dialog is attempted only while the activity is still alive, and
                // a finishing activity gets just the error.
                if (!activity.isFinishing) {
                    if (result.hasResolution()) {
                        try {
                            result.startResolutionForResult(activity, REQUEST_RESOLVE_ERROR)
                            // The error is flagged as handled only when the resolution screen
                            // actually launched, because a SendIntentException leaves it
                            // unflagged.
                            error.onHandled(true)
                        } catch (e: IntentSender.SendIntentException) {
                        }
                    } else if (activity is AppCompatActivity) {
                        try {
                            // safe to ignore the fail to show it
                            showErrorDialog(activity, result.errorCode)
                            // This is reached only when showErrorDialog returns without an
                            // IllegalStateException.
                            error.onHandled(true)
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
                // onError is called on every failure, whether or not a resolution or dialog was
                // shown.
                onError(error)
                client.unregisterConnectionFailedListener(this)
                client.unregisterConnectionCallbacks(callbacks)
            }
        })
        client.connect()
    }

    /**
     * The error code travels in the fragment's arguments bundle so the dialog can rebuild itself
     * from the same code.
     */
    private fun showErrorDialog(activity: AppCompatActivity, errorCode: Int) {
        val args = Bundle()
        args.putInt(ERROR_DIALOG_KEY, errorCode)
        val fragment = ErrorDialogFragment()
        fragment.arguments = args

        if (!activity.isFinishing) {
            fragment.show(activity.supportFragmentManager, "errordialog")
        }
    }

    class ErrorDialogFragment : DialogFragment() {

        override fun onCreateDialog(bundle: Bundle?): Dialog {
            // Get the error code and retrieve the appropriate dialog
            val errorCode = this.arguments.getInt(ERROR_DIALOG_KEY)
            // Passing REQUEST_RESOLVE_ERROR makes the dialog's resolution result arrive in
            // onActivityResult's reconnect branch.
            return GoogleApiAvailability.getInstance().getErrorDialog(this.activity, errorCode, REQUEST_RESOLVE_ERROR)
        }

        override fun onDismiss(di: DialogInterface?) {
        }
    }

    companion object {
        /**
         * These request codes tell the different results apart in onActivityResult, so they must
         * stay distinct from each other.
         */
        private const val REQUEST_RESOLVE_ERROR = 1001
        private const val GOOGLE_LOGIN = 3256
        private const val GOOGLE_LOGOUT = 3257
        private const val ERROR_DIALOG_KEY = "dialog_error"
    }

}
