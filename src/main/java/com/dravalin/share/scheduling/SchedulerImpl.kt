/*
 * Schedules and cancels service starts with AlarmManager. Both go through pendingIntent, so a job
 * is identified by its service class and by the jobId used as the request code.
 */
package com.dravalin.share.scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import kotlin.reflect.KClass

/**
 * One-shot alarms of AlarmManager that start the service through PendingIntent.getService.
 */
class SchedulerImpl(private val context: Context) : JobScheduler {

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun schedule(service: KClass<out Service>, jobId: Int, extras: Bundle?, delaySec: Int, wakeUp: Boolean) {
        val type = if (wakeUp) AlarmManager.ELAPSED_REALTIME_WAKEUP else AlarmManager.ELAPSED_REALTIME
        // delaySec is turned into milliseconds as a Long so large delays cannot overflow an Int;
        // 60 becomes now plus 60000 ms of elapsed time since boot.
        alarmManager.set(type, SystemClock.elapsedRealtime() + delaySec * 1000L, pendingIntent(service, jobId, extras))
    }

    override fun cancel(service: KClass<out Service>, jobId: Int, extras: Bundle?) {
        val intent = pendingIntent(service, jobId, extras)
        alarmManager.cancel(intent)
        intent.cancel()
    }

    private fun pendingIntent(service: KClass<out Service>, jobId: Int, extras: Bundle?): PendingIntent {
        val intent = Intent(context, service.java)
        if (extras != null) intent.putExtras(extras)
        // Extras are not part of intent matching, so FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent for the same job.
        return PendingIntent.getService(context, jobId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
