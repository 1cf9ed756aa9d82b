/*
 * Runs rock-paper-scissors matches through the network API. It keeps the id of an unfinished match
 * in private shared preferences and the newest match in memory. Starting a match waits a random
 * delay and then records the returned match, and playing a round may wait again based on the last
 * match's deadline. Whenever a match is seen as finished, the stored id is cleared and the user
 * data is refreshed.
 */
package com.dravalin.xsgo.mvp.reps.rps

import android.content.Context
import android.content.SharedPreferences
import com.dravalin.xsgo.api.gesture.RpsMatch
import com.dravalin.xsgo.api.gesture.RpsPick
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toMaybe
import io.reactivex.rxkotlin.toSingle
import io.reactivex.subjects.BehaviorSubject
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RpsRepoImpl @Inject constructor(
    private val net: NetApi,
    private val userRepo: UserRepo,
    private val userStorage: UserStorage,
    @ForApp private val ctx: Context
) : RpsRepo {

    companion object

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences("rps_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Holds the newest match from placeBet or playGame. It has no value until one of them succeeds
     * and lives only as long as this instance.
     */
    private val lastPlayed = BehaviorSubject.create<RpsMatch>()

    fun allBetOptions(): Single<List<Float>> =
            listOf(5f, 10f, 20f, 50f, 100f, 200f, 300f, 400f, 500f).toSingle()

    /** Only the bets the current user can afford. */
    override fun getBetOptions(): Single<List<Float>> = allBetOptions()
            .map { options -> options.filter { it <= (userStorage.user!! as UserInfo).availableCoins } }

    /**
     * nextInt(5000) gives 0..4999, so the wait before asking the server is 2000 to 6999 ms. The
     * bet is truncated to Int when sent.
     */
    override fun placeBet(bet: Float) = Single
            .timer(Random().nextInt(5000) + 2000L, TimeUnit.MILLISECONDS)
            .flatMap { net.startRpsGame(bet.toInt()) }
            .doOnSuccess {
                // Storing the id lets observeUnfinishedGame find this match again later.
                saveLastNotEndedId(it.id)
                lastPlayed.onNext(it)
                userRepo.triggerUpdate()
            }

    override fun getGame(gameId: Int): Single<RpsMatch> {
        return net
            .getRpsGame(gameId)

    }

    override fun observeUnfinishedGame(): Maybe<RpsMatch> {
        // A stored id of null gives an empty Maybe, so the call completes without a value when no
        // match is recorded.
        return getLastNotEndedId()
            .toMaybe()
            .flatMap { getGame(it).toMaybe() }
            .doOnSuccess {
                // A finished match is still emitted this once; clearing its id makes later calls
                // complete empty.
                if (it.status.isFinished()) {
                    userRepo.triggerUpdate()
                    saveLastNotEndedId(null)
                }
            }
    }

    /** Optionally waits a random delay after the last played game, falling back to an immediate play. */
    override fun playGame(gameId: Int, unit: RpsPick): Single<RpsMatch> {
        // Before any match, lastPlayed.value is null, and flatMapSingle on the empty Maybe fails
        // with NoSuchElementException. That error, DelayFunction's errors and a failed first play
        // request all reach onErrorResumeNext, which sends the play request once more with no
        // delay.
        return lastPlayed.value.toMaybe()
            .flatMapSingle(DelayFunction.instance)
            .flatMap { net.playRpsGame(gameId, unit) }
            .onErrorResumeNext(net.playRpsGame(gameId, unit))
            .doOnSuccess {
                lastPlayed.onNext(it)
                if (it.status.isFinished()) {
                    userRepo.triggerUpdate()
                    saveLastNotEndedId(null)
                }
            }
            .doOnError {
                userRepo.triggerUpdate()
            }
    }

    private fun getLastNotEndedId(): Int? {
        // -1 is the sentinel for no stored match.
        val id = prefs.getInt("last_not_ended", -1)
        return when (id) {
            -1 -> null
            else -> id
        }
    }

    private fun saveLastNotEndedId(id: Int?) {
        // commit writes synchronously, so the id is saved before the surrounding doOnSuccess
        // returns.
        prefs.edit().putInt("last_not_ended", id ?: -1).commit()
    }

    private class DelayFunction : Function<RpsMatch, Single<Long>> {
        companion object {
            val instance = DelayFunction()
        }

        override fun apply(match: RpsMatch): Single<Long> {
            // Half the time no delay is used; the error only signals playGame's onErrorResumeNext
            // to play at once.
            return if (Random().nextDouble() <= 0.5) {
                Single.error(IllegalArgumentException("no need delay"))
            } else {
                val deadline = match.deadline.time
                // The wait is a random part of the time left before the deadline minus 5 s, capped
                // at 7 s. For example, 9 s left gives base 4000 and a wait of 0..3999 ms, while 5
                // s or less left gives no wait.
                val base = Math.min(
                    (deadline - System.currentTimeMillis() - 5000).toInt(),
                    7000
                )
                if (base <= 0) {
                    Single.error(IllegalArgumentException("no need delay"))
                } else {
                    Single.timer(Random().nextInt(base).toLong(), TimeUnit.MILLISECONDS)
                }
            }
        }
    }
}
