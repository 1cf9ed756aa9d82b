/*
 * Marker for data passed to a screen; it adds no members to Identifiable.
 */
package com.dravalin.xsgo.mvp.base

import com.dravalin.share.model.Identifiable

interface NavData : Identifiable
