/*
 * Runtime-retained javax.inject scope for classes, marking the invite-friends dialog presenter.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class InviteFriendsScope
