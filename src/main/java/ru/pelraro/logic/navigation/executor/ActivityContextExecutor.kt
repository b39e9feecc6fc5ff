package ru.pelraro.logic.navigation.executor

import android.app.Activity
import android.content.Intent

/**
 * Opens what a navigator action names from the activity, in its task.
 */
class ActivityContextExecutor(private val activity: Activity) : AppContextExecutor(activity) {
    override fun startActivity(intent: Intent) {
        activity.startActivity(Intent(intent).putExtras(extras))
    }
}
