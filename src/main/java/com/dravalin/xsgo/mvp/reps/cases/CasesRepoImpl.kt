/*
 * Serves case types from a DAO cache that is refreshed from NetApi, polls case content, and opens
 * cases. getCases uses the cache while it is fresh and otherwise fetches the list and replaces the
 * stored rows. openCase checks the price and key count against the stored user before calling the
 * network, then spends a key and merges the returned user. Key counts and quest flags go straight
 * to the DAO.
 */
package com.dravalin.xsgo.mvp.reps.cases

import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.xsgo.api.model.cases.CaseContent
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.config.getCaseContentUpdateIntervalRx
import com.dravalin.xsgo.config.getCaseTypeCacheLifeTimeRx
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.converters.caseTypeToEntity
import com.dravalin.xsgo.db.converters.entityToCaseType
import com.dravalin.xsgo.db.dao.CaseTypeDao
import com.dravalin.xsgo.db.entities.CaseTypeEntity
import com.dravalin.xsgo.db.entities.CaseTypePriceKeysTuple
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CasesRepoImpl @Inject constructor(
    private val net: NetApi,
    private val db: AppDb,
    private val userStorage: UserStorage,
    private val constants: RemoteConfig
) : CasesRepo {

    private fun getCaseDao(): CaseTypeDao = db.getCaseTypeDao()

    private fun toCaseType(entity: CaseTypeEntity): CaseType = entityToCaseType(entity)

    private fun toEntity(caseType: CaseType): CaseTypeEntity = caseTypeToEntity(caseType)

    override fun getCases(useCache: Boolean): Single<List<CaseType>> {
        return if (useCache) {
            // concat subscribes to cacheCases only when cachedCases completes empty, because first
            // stops at the first emitted list.
            Observable.concat(cachedCases().toObservable(), cacheCases().toObservable())
                .first(emptyList<CaseType>())
        } else {
            cacheCases()
        }
    }

    /**
     * Each DAO emission for this type is mapped, and values equal to the previous one are dropped.
     */
    override fun observeCase(caseType: CaseType) = getCaseDao().observeByType(caseType.caseType)
        .map(this::toCaseType)
        .distinctUntilChanged()
        .toObservable()

    /**
     * Fetches right away, then every remote-config interval in milliseconds; a failed fetch is
     * dropped so the stream continues, and flatMap lets slow requests overlap.
     */
    override fun observeCaseContent(caseType: CaseType) = constants.getCaseContentUpdateIntervalRx()
        .flatMapObservable { Observable.interval(0, it, TimeUnit.MILLISECONDS) }
        .flatMap { fetchCaseContent(caseType).toObservable().onErrorResumeNext(Observable.empty()) }

    override fun fetchCaseContent(caseType: CaseType): Single<CaseContent> =
        net.caseContent(caseType.caseType)

    /**
     * The key decrement uses the key count read before the request, and it happens only after the
     * open succeeds.
     */
    override fun openCase(caseType: CaseType): Single<CaseItem> = priceAndKeys(caseType)
        .flatMap { (_, keysCount) ->
            net.openCase(caseType.caseType)
                // A key is spent when there are any left
                .doOnSuccess { if (keysCount > 0) getCaseDao().updateKeysCount(caseType.caseType, -1) }
        }
        .doOnSuccess { response ->
            response.user?.let { user -> userStorage.mergeCurrUser(user) }
        }

    override fun setCaseCount(caseType: String, count: Int) {
        getCaseDao().updateKeysCount(caseType, count)
    }

    /**
     * Only positive counts flag a case type, e.g. {a:2, b:0} passes [a].
     */
    override fun saveCaseCounts(info: Map<String, Int>) {
        info
            .filterValues { it > 0 }
            .keys.toList()
            .let { getCaseDao().setHasQuestsForKey(it) }
    }

    /**
     * When no row matches the type, toSingle turns the empty Maybe into an error.
     */
    private fun priceAndKeys(caseType: CaseType) = getCaseDao().findByType(caseType.caseType)
        .flatMap {
            // Rejects only when the price in whole units exceeds the balance and no key is left:
            // 250 cents against a balance of 2.0 fails with 0 keys but passes with 1. A current
            // user must be set.
            if (it.priceCents / 100f > userStorage.getCurrUser()!!.balance && it.keysCount < 1) {
                val e = ServerException("insufficient_funds", null)
                Maybe.error<CaseTypePriceKeysTuple>(e)
            } else {
                Maybe.just(it)
            }
        }
        .toSingle()

    private fun cacheCases() = net.casesList()
        .doOnSuccess { list -> getCaseDao().replaceAll(list.map(this::toEntity)) }

    /**
     * With a lifetime of 60000 ms at time T, every createdAt must be after T-60000; an empty table
     * also yields empty.
     */
    private fun cachedCases() = getCaseDao().getAll()
        .zipWith(constants.getCaseTypeCacheLifeTimeRx()) { list, cacheLiveDuration ->
            val borderDate = Date(System.currentTimeMillis() - cacheLiveDuration)

            // The cache is used only when every entry is newer than its lifetime
            if (list.isNotEmpty() && list.all { it.createdAt > borderDate }) {
                Maybe.just(list.map(this::toCaseType))
            } else {
                Maybe.empty<List<CaseType>>()
            }
        }
        .flatMapMaybe { it }
}
