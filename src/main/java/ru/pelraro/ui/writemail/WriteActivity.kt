package ru.pelraro.ui.writemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail

/**
 * The app's write-mail screen, with the recipients the intent gives (Intent.EXTRA_EMAIL). The way
 * the screen was opened travels in the intent ([EXTRA_WAY_TO_OPEN_NEW_EMAIL]).
 */
open class WriteActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.write_activity)
        findViewById<EditText>(R.id.write_to).setText(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.joinToString(", ").orEmpty())
    }

    companion object {
        const val EXTRA_WAY_TO_OPEN_NEW_EMAIL = "way_to_open_new_email"

        @JvmStatic
        fun createIntent(action: String) = Intent(action)

        @JvmStatic
        fun putWayToOpenNewEmail(intent: Intent, way: WayToOpenNewEmail) {
            intent.putExtra(EXTRA_WAY_TO_OPEN_NEW_EMAIL, way)
        }
    }
}
