/*
 * ReferralInfo under this older package name, as an alias.
 */
package com.dravalin.share.api.models.referrals

typealias Referral = com.dravalin.share.api.model.referral.ReferralInfo
