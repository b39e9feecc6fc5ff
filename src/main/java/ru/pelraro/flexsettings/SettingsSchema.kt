package ru.pelraro.flexsettings

import android.content.Context
import com.my.mail.R
import org.json.JSONObject
import ru.pelraro.flexsettings.field.StrictObjectField

/**
 * The settings tree of the app's configuration, built from the schema that ships with the app
 * (res/raw/settings_schema.json); ConfigSettingsMapper writes configurations into it.
 */
object SettingsSchema {

    @JvmStatic
    fun createTree(context: Context): StrictObjectField {
        val schema = context.resources.openRawResource(R.raw.settings_schema).bufferedReader().use { it.readText() }
        return StrictObjectField(JSONObject(schema))
    }
}
