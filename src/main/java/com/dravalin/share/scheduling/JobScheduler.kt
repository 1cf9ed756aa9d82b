/*
 * Abstraction over delayed service starts, so callers do not depend on the AlarmManager mechanism
 * of SchedulerImpl.
 */
package com.dravalin.share.scheduling

import android.app.Service
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Starts a service later. A job is named by its service and jobId; scheduling it again replaces
 * the earlier run.
 */
interface JobScheduler {

    /**
     * @param delaySec seconds from now
     * @param wakeUp whether to wake the device for it
     */
    fun schedule(service: KClass<out Service>, jobId: Int, extras: Bundle?, delaySec: Int, wakeUp: Boolean)

    /**
     * Takes the same service and jobId that were used to schedule the job.
     */
    fun cancel(service: KClass<out Service>, jobId: Int, extras: Bundle?)
}
