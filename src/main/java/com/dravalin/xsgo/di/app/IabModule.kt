/*
 * Sets up billing at app scope and gives screens a way to get a BillingRepo tied to their UI.
 * KeyStore serves as the IabHelperFactory, and IabHelperFactoryProvider passes its public key with
 * the app Context to the one IabBillingClient. The purchase store is a single instance made with
 * the module. The activity and fragment providers combine that client and store with a validator
 * and tracker into a BillingRepo. bindFragment registers the fragment variant in a screen's own
 * module.
 */
package com.dravalin.xsgo.di.app

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.dravalin.iab.billing.IabBillingClient
import com.dravalin.iab.billing.IabHelperFactory
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.iab.billing.BillingRepo
import com.dravalin.share.iab.purchase.IabPurchaseStore
import com.dravalin.share.iab.validation.PurchaseValidator2
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.iab.KeyStore
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

/**
 * In-app billing: one billing client (with the store key of KeyStore) and one purchase store for
 * the app. A screen that sells gets its BillingRepo through [bindFragment].
 */
class IabModule : Module() {

    init {
        // Toothpick builds KeyStore itself to serve as IabHelperFactory.
        bind(IabHelperFactory::class.java).to(KeyStore::class.java)
        bind(IabBillingClient::class.java).toProvider(IabHelperFactoryProvider::class.java).providesSingletonInScope()
        bind(IabPurchaseStore::class.java).toInstance(IabPurchaseStore())
    }

    /** A BillingRepo whose purchase flows run in the given activity. */
    class IabActivityProvider @Inject constructor(
        private val activity: Activity,
        private val client: IabBillingClient,
        private val store: IabPurchaseStore,
        private val userStorage: UserStorage,
        private val validator: PurchaseValidator2,
        private val tracker: EventTracker
    ) : Provider<BillingRepo> {

        override fun get(): BillingRepo = BillingRepo(activity, client, store, validator, tracker)
    }

    /** A BillingRepo whose purchase flows run in the fragment's activity. */
    class IabFragmentProvider @Inject constructor(
        private val fragment: Fragment,
        private val client: IabBillingClient,
        private val store: IabPurchaseStore,
        private val userStorage: UserStorage,
        private val validator: PurchaseValidator2,
        private val tracker: EventTracker
    ) : Provider<BillingRepo> {

        override fun get(): BillingRepo = BillingRepo(fragment, client, store, validator, tracker)
    }

    class IabHelperFactoryProvider @Inject constructor(
        @ForApp private val ctx: Context,
        private val factory: IabHelperFactory
    ) : Provider<IabBillingClient> {

        /**
         * The key is read once, when the singleton client is first built.
         */
        override fun get(): IabBillingClient = IabBillingClient(ctx, factory.getPublicKey())
    }

    companion object {
        /** Binds the fragment and its BillingRepo (one per scope) into the fragment's module. */
        @JvmStatic
        fun bindFragment(module: Module, fragment: Fragment) {
            // The fragment binding must be in place for IabFragmentProvider's Fragment argument.
            // providesSingletonInScope gives the module's scope one BillingRepo for all its
            // lookups.
            module.bind(Fragment::class.java).toInstance(fragment)
            module.bind(BillingRepo::class.java).toProvider(IabFragmentProvider::class.java).providesSingletonInScope()
        }
    }
}
