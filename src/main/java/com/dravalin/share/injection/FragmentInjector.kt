/*
 * The scopes FragmentInjector under the injection package name.
 */
package com.dravalin.share.injection

typealias FragmentInjector = com.dravalin.share.scopes.FragmentInjector
