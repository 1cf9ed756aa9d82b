/*
 * Views can show an error and attach ads to the screen.
 */
package com.dravalin.xsgo.mvp.base

import com.dravalin.share.api.ads.Ad

interface BaseView : com.arellomobile.mvp.MvpView {

    fun showError(ex: Throwable)

    fun bindAd(vararg ads: Ad)
}
