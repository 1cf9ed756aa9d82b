/*
 * Declares a javax.inject qualifier for telling apart injected bindings of the same type.
 */
package com.dravalin.xsgo.di.scopes

import javax.inject.Qualifier

@Qualifier
annotation class LogEncryptor
