/*
 * Turns any error into a message string for the user. The error is first unwrapped through RxUtils
 * and logged. It is then matched by type, in order, to its own message or to a string resource,
 * and a HandledException recurses on its cause. Anything unmatched is sent to the tracker and gets
 * the generic unknown-error text.
 */
package com.dravalin.xsgo.helpers

import android.content.Context
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.exceptions.HandledException
import com.dravalin.share.api.exceptions.MessageException
import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.share.api.exceptions.server.MaintenanceException
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.share.api.rx.RxUtils
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.iab.exceptions.IabException
import com.dravalin.share.iab.exceptions.TryLaterException
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.exceptions.CantCopyToClipBoard
import com.dravalin.xsgo.exceptions.TradeUrlInvalidFormatException
import com.castor_digital.ad_share.ex.AdException
import com.castor_digital.ad_share.ex.ContentUnavailableAdException
import com.firelandstudio.xcases.R
import javax.inject.Inject

class ErrorParserImpl @Inject constructor(
    @ForApp private val context: Context,
    private val tracker: EventTracker,
    loggerFactory: LoggerFactory
) : ErrorParser {

    /**
     * The logger is created on first use, not at injection.
     */
    private val loggerLazy = lazy { loggerFactory.getLogger("e_parser") }

    override fun parseErrorMessage(e: Throwable): String? {
        var th = RxUtils.unwrapError(e)
        logger().error(th)
        // The first matching type wins, so a more specific exception must stay above any supertype
        // it extends.
        return when (th) {
            is NoConnectException -> getResourceString(R.string.error_no_connection)
            is MaintenanceException -> getResourceString(R.string.error_maintenance)
            is UnauthorizedException -> th.message ?: getResourceString(R.string.error_unauthorized_access)
            is MessageException -> th.message
            is ServerException -> th.message ?: getResourceString(R.string.error_server_error_with_code, th.code)
            is HandledException -> parseErrorMessage(th.cause!!)
            is ContentUnavailableAdException -> getResourceString(R.string.error_ad_content_unavailable)
            is AdException -> th.message ?: getResourceString(R.string.error_ad_unknown)
            is ValueIsEmptyException -> getResourceString(R.string.error_value_is_empty)
            is CantCopyToClipBoard -> getResourceString(R.string.error_cant_copy_do_manually)
            is IabException -> getResourceString(R.string.error_iab, th.message ?: "", th.code)
            is TryLaterException -> getResourceString(R.string.error_try_later)

            is TradeUrlInvalidFormatException -> getResourceString(R.string.error_invalid_trade_url_format)

            else -> {
                // Only unmatched errors reach the tracker; matched ones are only logged above.
                tracker.trackError(th)
                getResourceString(R.string.error_unknown)
            }
        }
    }

    /**
     * Calls the plain getString when there are no format arguments and the formatting overload
     * otherwise. For example, a ServerException without a message passes its code into
     * error_server_error_with_code.
     */
    private fun getResourceString(resId: Int, vararg args: Any?): String {
        return if (args.isEmpty())
            context.getString(resId)
        else
            context.getString(resId, *args)
    }

    /**
     * Forces the lazy logger, so the first call builds it from loggerFactory.
     */
    private fun logger() = loggerLazy.value
}
