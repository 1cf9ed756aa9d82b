/*
 * Lets callers use Fragment-prefixed binding names for layouts whose generated binding classes are
 * named otherwise.
 */
package com.dravalin.xsgo.databinding

// The default names the binding compiler gives these layouts, which their callers use; each
// layout keeps one class.
typealias FragmentDialogEnterReferralCodeBinding = DialogEnterReferralCodeBinding
typealias FragmentDialogInviteFriendsBinding = DialogInviteFriendsBinding
typealias FragmentRpsRoundBinding = RpsRoundBinding
typealias FragmentTopBinding = TopFragmentBinding
typealias FragmentTopPageBinding = TopPageBinding
