/*
 * Keeps the name RxAdAdapter usable in this package as another name for Ad.
 */
package com.dravalin.share.api.ad

typealias RxAdAdapter = com.dravalin.share.api.ads.Ad
