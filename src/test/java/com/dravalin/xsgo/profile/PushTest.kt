/*
 * Starts the app's push services the way Firebase would, then checks what each one leaves behind.
 * MessageService gets a messaging-event intent whose extras are the push data, and every push
 * waits until the service has stopped itself. A quest-update push is checked in Room's case keys,
 * in the repository's update stream and in the next quest load. Notification pushes are read back
 * from the notification manager's shadow. For the token, InstanceId is checked for handing off to
 * TokenSender, which must send the token and schedule another send by alarm.
 */
package com.dravalin.xsgo.profile

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.services.push.InstanceId
import com.dravalin.xsgo.services.push.MessageService
import com.dravalin.xsgo.services.push.TokenSender
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.onIo
import com.dravalin.xsgo.support.root
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import com.google.firebase.iid.FirebaseInstanceIdService
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** J13, J22, J23: pushes and the push token, through the app's services as Firebase starts them. */
class PushTest : AppTest() {

    /**
     * The Robolectric application, read fresh on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Delivers a push to MessageService and waits until it has handled it. */
    private fun push(vararg data: Pair<String, String>) {
        // Uses the same action Firebase delivers messages with; each pair becomes a string extra.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service is created and started with startId 1. Its work finishes off the calling
        // step, so the helper polls until the service stops itself.
        val service = Robolectric.buildService(MessageService::class.java, intent).create().startCommand(0, 1)
        waitUntil { shadowOf(service.get()).isStoppedBySelf }
    }

    @Test
    fun questUpdatePushCompletesQuestAndAddsKeys() {
        signIn("push-quests")
        val repo = root.getInstance(QuestsRepo::class.java)
        // Picks the Bronze quest from the server's list so that the push can reuse its id, type
        // and creation time.
        val quest = onIo { repo.loadQuests(true).blockingGet() }.first { it.description == "Open a Bronze case" }
        // Cases are loaded first so Room already holds the silver case type whose key count the
        // reward changes.
        onIo { root.getInstance(CasesRepo::class.java).getCases(false).blockingGet() }
        // Subscribing before the push captures the completion emitted while the push is handled.
        val updates = repo.updates.test()

        // The push's time format includes a zone offset, e.g. "+0000".
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        // Reports the quest as completed, 1 of 1, with a reward of one silver case key.
        push("quest_update" to """{"id":${quest.id},"status":"completed","finished_at":"${date.format(Date())}",
            "progress_current":1,"progress_target":1,"quest_type":"${quest.typeId}","quest_value":"bronze",
            "quest_description":"Open a Bronze case","quest_reward_type":"silver","quest_reward_value":1,
            "quest_reward_display_name":"1 Silver case key","created_at":"${date.format(quest.createdAt)}"}""")

        // The reward adds exactly one key to the silver case type.
        assertEquals(1, onIo { root.getInstance(AppDb::class.java).caseTypeDao().findByType("silver").blockingGet() }.keysCount)
        waitUntil { updates.values().any { it.id == quest.id && it.status == Quest.QuestStatus.COMPLETED } }
        // After completion, the quest no longer appears among the loaded quests.
        assertTrue(onIo { repo.loadQuests(true).blockingGet() }.none { it.id == quest.id })
    }

    @Test
    fun notificationPushesArePosted() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // A push with only a notification body is posted under id 9463. It uses the app name as
        // title and the body as text, and it opens MainActivity.
        push("gcm.notification.body" to "Your skin is on its way")
        val shown = notifications.getNotification(9463)
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your skin is on its way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // The app_replaced push uses its own title and message, and its intent opens the store
        // page for the given bundle id; it is posted under id 23.
        push("notification_id" to "app_replaced", "app_replaced_bundle_id" to "com.example.cases2",
                "app_replaced_title" to "We have moved", "app_replaced_message" to "Get the new app")
        val moved = notifications.getNotification(23)
        assertEquals("We have moved", moved.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cases2",
                shadowOf(moved.contentIntent).savedIntent.dataString)
    }

    @Test
    fun refreshedTokenReachesServerAndIsSentAgainLater() {
        // signIn returns the server's user id, which is later used to read back the stored token.
        val userId = signIn("push-token")
        // The test expects this value to be the token that reaches the server.
        System.setProperty("standin.firebase.token", "refreshed-token-1")
        // The refresh event makes InstanceId start TokenSender, which is read from the shadow's
        // started-service queue rather than run.
        Robolectric.buildService(InstanceId::class.java, Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT))
                .create().startCommand(0, 1)
        val started = shadowOf(app).nextStartedService
        assertEquals(TokenSender::class.java.name, started.component!!.className)

        // TokenSender is run with that same intent.
        Robolectric.buildService(TokenSender::class.java, started).create().startCommand(0, 1)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm is awaited first; only then is the token on the server checked.
        waitUntil { alarms.peekNextScheduledAlarm() != null }
        assertEquals("refreshed-token-1", server.pushToken(userId))
        val again = alarms.peekNextScheduledAlarm()!!
        assertEquals(TokenSender::class.java.name, shadowOf(again.operation).savedIntent.component!!.className)
        // The repeat send is due about 300 000 ms (5 minutes) from now, within 1 000 ms.
        assertEquals(300_000.0, (again.triggerAtTime - SystemClock.elapsedRealtime()).toDouble(), 1_000.0)
    }

    @Test
    fun tokenTheServerRefusesDoesNotEscapeTheService() {
        // Before any sign-in the server refuses the token.
        val before = server.requests().size
        // onHandleIntent is protected, so it is called reflectively on the test thread. Any
        // exception would come out of invoke and fail the test, so passing shows that the refusal
        // stays inside the service.
        val sender = Robolectric.buildService(TokenSender::class.java).create().get()
        TokenSender::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }.invoke(sender, Intent())
        // Only requests made after the baseline count, so the refused send must have been tried.
        assertTrue("POST users/push_token" in server.requests().drop(before))
    }
}
