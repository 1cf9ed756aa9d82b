/*
 * Drives a rock-paper-scissors match screen as a state machine: every change passes through
 * toState, which stores the full state in lastStateData and sends a display copy to the view. On
 * first attach it loads bet options and resumes any unfinished game. From there, startMatch,
 * onUnitChosen and cancelMatch move the screen between searching, round, waiting and result
 * states. In ROUND state a timer plays a random pick once the deadline passes, and onUnitChosen
 * cancels that timer first.
 */
package com.dravalin.xsgo.mvp.rps

import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.rx.RxUtils
import com.dravalin.xsgo.api.gesture.RpsPick
import com.dravalin.xsgo.helpers.TimeProvider
import com.dravalin.xsgo.mvp.base.BasePresenter
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.reps.rps.RpsRepo
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PresenterScope class RpsPresenter @Inject constructor(private val repo: RpsRepo,
													   private val timeHelper: TimeProvider,
													   private val router: ScreenNavigator,
													   private val userRepo: UserRepo
) : BasePresenter<RpsView>() {
	private var roundTimerSubscription: Disposable? = null
	private var matchSubscription: Disposable? = null
	private val attachedDisposables = CompositeDisposable()
	/**
	 * Every next state is built by copying this, so toState must have set it before attachView's
	 * updates or any user action read it.
	 */
	private lateinit var lastStateData: RpsView.StateData

	override fun onFirstViewAttach() {
		// Shows START with the bet option nearest the midpoint, then looks for an unfinished game.
		// If one exists, the screen resumes at ROUND or MATCH_RESULT with that game's bet;
		// otherwise, or after a shown error, it stays on START.
		RxUtils.applySchedulers(repo.availableBetOptions())
				.map { RpsView.StateData(RpsView.State.START, betOptions = it, betSelected = closestToAverage(it)) }
				.doOnSuccess { toState(it) }
				.flatMap { startState ->
					RxUtils.applySchedulers(repo.observeUnfinishedGame())
							.doOnSubscribe { toState(startState.copy(state = RpsView.State.SEARCHING_LAST_MATCH)) }
							.map { match -> startState.copy(state = if (match.status.isFinished) RpsView.State.MATCH_RESULT else RpsView.State.ROUND, match = match, betSelected = match.bet) }
							.doOnError(Consumer { viewState.showError(it) })
							.onErrorComplete()
							.toSingle(startState)
				}.subscribe(::toState, viewState::showError)
				.addTo(disposables)
	}

	override fun attachView(view: RpsView) {
		super.attachView(view)
		RxUtils.applySchedulers(userRepo.updater().flatMap { repo.availableBetOptions().toObservable() })
				.subscribe {
					// Outside START the new options are only stored, so the current screen is not
					// redrawn.
					if (lastStateData.state == RpsView.State.START) toState(lastStateData.copy(betOptions = it))
					else lastStateData = lastStateData.copy(betOptions = it)
				}
				.addTo(attachedDisposables)
	}

	override fun detachView(view: RpsView) {
		super.detachView(view)
		// Ends the bet-option updates started in attachView so they do not outlive the view.
		attachedDisposables.clear()
	}

	fun startMatch(bet: Float) {
		matchSubscription = RxUtils.applySchedulers(repo.startMatch(bet))
				.doOnSubscribe { toState(lastStateData.copy(state = RpsView.State.SEARCHING_FOR_ENEMY, betSelected = bet)) }
				.subscribe({ toState(lastStateData.copy(state = RpsView.State.ROUND, match = it)) },
						{
							toState(lastStateData.copy(state = RpsView.State.START))
							viewState.showError(it)
						})
				.addTo(disposables)
	}

	fun cancelMatch() {
		matchSubscription?.dispose()
		matchSubscription = null
		toState(lastStateData.copy(state = RpsView.State.START))
	}

	fun openEarnings() {
		router.navigateTo(ScreenNavigator.Screen.EARNING)
	}

	fun onUnitChosen(unit: RpsPick) {
		roundTimerSubscription?.dispose()
		roundTimerSubscription = null
		// Kept for the error path, because lastStateData moves to WAITING_FOR_ENEMY and
		// ROUND_RESULT in the meantime.
		val startState = lastStateData
		RxUtils.applySchedulers(repo.playRound(lastStateData.match!!.id, unit))
				.doOnSubscribe { toState(lastStateData.copy(state = RpsView.State.WAITING_FOR_ENEMY, match = lastStateData.match!!.copy(lastUserPick = unit, lastEnemyPick = null))) }
				.doOnSuccess { toState(lastStateData.copy(state = RpsView.State.ROUND_RESULT, match = it)) }
				// keep the round result on screen before moving on
				.delay(3100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.onErrorResumeNext {
					// A server reply that the match is already finished is recovered by fetching
					// the game, whose status then picks MATCH_RESULT or ROUND in the success
					// handler.
					if (isMatchAlreadyFinished(it)) RxUtils.applySchedulers(repo.getGame(startState.match!!.id))
					else Single.error(it)
				}
				.subscribe({ toState(lastStateData.copy(state = if (it.status.isFinished) RpsView.State.MATCH_RESULT else RpsView.State.ROUND, match = it)) },
						{
							viewState.showError(it)
							// Returning to ROUND with the old match also restarts the deadline
							// timer in toState.
							toState(startState.copy(state = RpsView.State.ROUND))
						}
				)
				.addTo(disposables)
	}

	/** The round screen's pick (RpsRoundBinding). */
	fun makeMove(move: RpsPick) = onUnitChosen(move)

	fun reloadBetOptions() {
		RxUtils.applySchedulers(repo.availableBetOptions())
				.subscribe({ toState(lastStateData.copy(state = RpsView.State.START, betOptions = it)) }, viewState::showError)
				.addTo(disposables)
	}

	private fun toState(state: RpsView.StateData) {
		lastStateData = state
		// The view gets a timeout five seconds shorter than the stored match, while lastStateData
		// keeps the original value.
		val shown = state.copy(match = state.match?.let { it.copy(timeoutSec = it.timeoutSec - 5) })
		if (state.state == RpsView.State.ROUND) {
			// A deadline 10,000 ms from now gives a 10,000 ms timer; a deadline already passed
			// starts no timer.
			val timeToEnd = shown.match!!.deadline.time - timeHelper.currentTimeMillis()
			// pick a random unit when the player does not choose before the deadline
			if (timeToEnd > 0) roundTimerSubscription =
					RxUtils.applySchedulers(Single.timer(timeToEnd, TimeUnit.MILLISECONDS))
							.subscribe({ onUnitChosen(randomUnit()) }, {})
							.addTo(disposables)
		}
		viewState.showState(shown)
	}

	private fun randomUnit(): RpsPick {
		// Values 0–9 give ROCK, 10–19 give SCISSORS and 20–30 give PAPER.
		val nextInt = Random().nextInt(31)
		return when {
			nextInt < 10 -> RpsPick.ROCK
			nextInt < 20 -> RpsPick.SCISSORS
			else -> RpsPick.PAPER
		}
	}

	private fun isMatchAlreadyFinished(e: Throwable) = e is ServerException && e.serverMessage() == "Match already finished"

	private fun closestToAverage(list: List<Float>): Float? {
		return if (list.isEmpty()) null
		else {
			// For [1, 5, 10] the middle is 5.5 and the result is 5; on a tie the earlier list
			// element wins, because sortedBy is stable.
			val middle = (list.max()!! + list.min()!!) / 2
			return list.sortedBy { Math.abs(it - middle) }.first()
		}
	}

	companion object
}
