/*
 * An alias, so EarningScope and PresenterScope name one type, not two.
 */
package com.dravalin.xsgo.mvp.earning

typealias EarningScope = PresenterScope
