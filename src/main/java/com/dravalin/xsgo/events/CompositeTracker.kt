/*
 * Fans tracking calls out to a set of trackers through BaseCompositeTracker, and keeps their user
 * id in step with the stored user. It sets the id once from the current user, if any, and again on
 * each user update.
 */
package com.dravalin.xsgo.events

import com.dravalin.share.api.utils.RxUtils
import com.dravalin.share.api.tracking.BaseCompositeTracker
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.mvp.reps.user.UserStorage

class CompositeTracker(userStorage: UserStorage, trackers: Set<EventTracker>)
    : BaseCompositeTracker(trackers) {

    /** The trackers as a list, as EventModule passes them; order is kept. */
    constructor(userStorage: UserStorage, trackers: List<EventTracker>) : this(userStorage, trackers.toCollection(LinkedHashSet()))

    init {
        // This runs after the superclass constructor, so the trackers are already held. It does
        // nothing when no user is stored yet.
        userStorage.currentUser?.let { setUserId(it.id.toString()) }
        // The subscription is not kept, so it stays active as long as the update stream does.
        RxUtils.applySchedulers(userStorage.userUpdates()).subscribe { setUserId(it.id.toString()) }
    }

}
