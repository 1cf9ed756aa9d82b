package com.dravalin.xsgo.helpers

import com.dravalin.share.api.rx.RxUtils
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CacheHelper @Inject constructor(
    private val userStorage: UserStorage,
    private val db: AppDb
) {

    // Clears the cached tables whenever the user storage emits
    // (on io: Room refuses the main thread)
    fun clearCacheOnLogout() {
        RxUtils.subscribeOnIo(userStorage.observeRemoval()).observeOn(Schedulers.io())
            .subscribe { clearDatabase() }
    }

    /**
     * Tables are emptied one by one with no transaction, so a failing deleteAll leaves later
     * tables untouched.
     */
    fun clearDatabase() {
        db.caseTypeDao().deleteAll()
        db.questDao().deleteAll()
        db.topDao().deleteAll()
        db.eventDao().deleteAll()
    }
}
