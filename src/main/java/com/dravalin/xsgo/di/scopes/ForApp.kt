/*
 * Declares a javax.inject qualifier; the trackers here put it on their injected Context.
 */
package com.dravalin.xsgo.di.scopes

import javax.inject.Qualifier

@Qualifier
annotation class ForApp
