/*
 * Posts one ongoing notification with the app name when constructed and takes it down when cancel
 * is called. The ID is the constant 1, so a second instance replaces the first notification
 * instead of adding another.
 */
package app.accessibility.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zalnera.ease_joystick.R

/**
 * The ongoing notification on channel "channel_status" that shows the service is connected. It is
 * posted on construction; the service cancels it and deletes the channel on unbind.
 */
class StatusNotification(service: Service, appName: String) {

    /**
     * The service serves as the Context for strings and for the notification manager.
     */
    val context: Context = service

    /** True from construction until the service has cancelled the notification on unbind. */
    var isShown: Boolean = false

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel must exist before notify, so it is created first.
            // Creating it again with the same ID only updates its name.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_status), NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(appName)
                .setContentText(context.getString(R.string.notification_status_text, appName))
                .setOngoing(true)
                .build()
        manager.notify(NOTIFICATION_ID, notification)
        isShown = true
    }

    /** Cancels the notification, as the service unbinds. */
    fun cancel() {
        manager.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val CHANNEL_ID = "channel_status"
        const val NOTIFICATION_ID = 1
    }
}
