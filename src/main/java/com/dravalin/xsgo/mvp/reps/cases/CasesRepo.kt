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
}
