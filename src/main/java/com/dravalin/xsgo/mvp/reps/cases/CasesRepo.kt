package com.dravalin.xsgo.mvp.reps.cases

import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import io.reactivex.Observable
import io.reactivex.Single

interface CasesRepo {

    /**
     * With useCache true the stored list may be served; false always fetches from the network.
     */
    fun getCases(useCache: Boolean = true): Single<List<CaseType>>
    fun observeCase(caseType: CaseType): Observable<CaseType>

    fun setCaseCount(caseType: String, count: Int)
    fun saveCaseCounts(info: Map<String, Int>)

    /**
     * Keeps polling while subscribed.
     */
    fun observeCaseContent(caseType: CaseType): Observable<CaseContent>
    fun fetchCaseContent(caseType: CaseType): Single<CaseContent>

    fun openCase(caseType: CaseType): Single<CaseItem>

    // The same calls under the names the presenters and the quests repository use.

    fun caseTypes(useCache: Boolean = true): Single<List<CaseType>> = getCases(useCache)

    fun caseTypeUpdate(caseType: CaseType): Observable<CaseType> = observeCase(caseType)

    fun caseTypeUpdater(caseType: CaseType): Observable<CaseType> = observeCase(caseType)

    fun caseContent(caseType: CaseType): Single<CaseContent> = fetchCaseContent(caseType)

    fun caseContentUpdater(caseType: CaseType): Observable<CaseContent> = observeCaseContent(caseType)

    fun open(caseType: CaseType): Single<CaseItem> = openCase(caseType)

    /** Adds count keys (a negative count takes them) to the case type. */
    fun addKeys(caseType: String, count: Int) = setCaseCount(caseType, count)

    /** Sets has-quests-for-key from the keys the open quests reward, by case type. */
    fun updateQuestKeys(info: Map<String, Int>) = saveCaseCounts(info)
}
