/*
 * RpsScope is only another name for PresenterScope, and both refer to one type.
 */
package com.dravalin.xsgo.mvp.rps

typealias RpsScope = PresenterScope
