// Stand-in for the maker's Play billing client library `com.dravalin.iab.billing` (not served by
// any registry): the part the app implements, the source of the store's public key.
package com.dravalin.iab.billing

interface IabHelperFactory {
    /** The base64 public key of the app's store listing. */
    fun getPublicKey(): String
}
