/*
 * Sends a tapped quest to the screen or ad where the user can work on it. Most quest types call
 * the navigator. The two ad types show an ad only if its adapter is ready. OPEN_CASE first loads
 * the case list and opens the play screen for the matching case. Quest types not listed do
 * nothing, and both ad adapters are taken from the registry only on first use.
 */
package com.dravalin.xsgo.mvp.user

import com.dravalin.share.api.ads.isReady
import com.dravalin.share.api.ads.show
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.ads.AdapterRegistry
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.play.PlayNavData
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import javax.inject.Inject

class QuestsInteractorImpl @Inject constructor(
        private val router: ScreenNavigator,
        private val casesRepo: CasesRepo,
        private val tracker: EventTracker,
        adFactory: AdapterRegistry
) : QuestCallback {

    /**
     * Lazy, so building the interactor does not request this adapter from the registry until a
     * COMPLETE_OFFERWALL quest is tapped.
     */
    private val owAd by lazy { adFactory.getAdapter(AdapterRegistry.AdPlatform.OW) }

    private val questAd by lazy { adFactory.getAdapter(AdapterRegistry.AdPlatform.QUEST) }

    override fun onQuestSelected(quest: Quest) {
        when (quest.questType) {
            Quest.QuestType.WITHDRAW_ITEMS -> router.navigateTo(ScreenNavigator.Screen.PRIZES)
            Quest.QuestType.BECAME_TOP -> router.navigateTo(ScreenNavigator.Screen.TOP)
            Quest.QuestType.OPEN_CASE -> openCase(quest)
            Quest.QuestType.OPEN_CASE_BETTER_THAN -> router.navigateTo(ScreenNavigator.Screen.CASES)
            Quest.QuestType.OPEN_N_CASES -> router.navigateTo(ScreenNavigator.Screen.CASES)
            // If the ad is not ready, the tap is ignored with no feedback.
            Quest.QuestType.WATCH_AD -> questAd.takeIf { it.isReady() }?.show()
            Quest.QuestType.INAPP -> router.navigateTo(ScreenNavigator.Screen.EARNING)
            Quest.QuestType.INVITE_FRIENDS -> router.navigateTo(ScreenNavigator.Screen.INVITE_FRIENDS)
            Quest.QuestType.ENTER_REFERRAL -> router.navigateTo(ScreenNavigator.Screen.ENTER_REFERRAL_CODE)
            Quest.QuestType.COMPLETE_OFFERWALL -> owAd.takeIf { it.isReady() }?.show()
            else -> {
            }
        }
    }

    /**
     * The case whose caseType equals quest.payload is picked with single, which throws on zero or
     * several matches. That error reaches tracker.reportError, and no navigation happens.
     */
    private fun openCase(quest: Quest) {
        casesRepo.getCases()
                .applySchedulers()
                .map { it.single { it.caseType == quest.payload } }
                .subscribe({ router.navigateTo(ScreenNavigator.Screen.PLAY, PlayNavData(it)) },
                        tracker::reportError)
    }
}
