/*
 * Builds RemoteMessagesInteractorImpl by constructor injection. The three dependencies are taken
 * from the scope passed in and given straight to the constructor, so the object is complete as
 * soon as it is built. The target scope is always the caller's scope, and both annotation checks
 * report false.
 */
package com.dravalin.xsgo.side_interactors;

import com.dravalin.share.api.tracking.EventTracker;
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo;
import com.dravalin.xsgo.side_interactors.notifications.NotificationHelper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for RemoteMessagesInteractorImpl; the arguments in constructor order.
 */
public final class RemoteMessagesInteractorImplFactory implements Factory {

    @Override
    public Object createInstance(Scope scope) {
        return createRemoteMessagesInteractorImpl(scope);
    }

    public RemoteMessagesInteractorImpl createRemoteMessagesInteractorImpl(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The lookups follow the constructor's parameter order, so adding or reordering a
        // parameter means changing these lines to match.
        NotificationHelper param0 = targetScope.getInstance(NotificationHelper.class);
        EventTracker param1 = targetScope.getInstance(EventTracker.class);
        QuestsRepo param2 = targetScope.getInstance(QuestsRepo.class);
        return new RemoteMessagesInteractorImpl(param0, param1, param2);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
