/*
 * Checks ConfigSettingsMapper.mapConfigurationPair by filling a fresh settings tree from two
 * configurations: the stub server's file is passed first and the bundled raw resource second. The
 * test then walks the raw settings schema alongside the tree. For every schema key, assertMapped
 * checks the field's presence against the second JSON. It checks the field's value against the
 * first JSON, recursing into nested schema objects and comparing "free" maps entry by entry. It
 * reads leaves as string, boolean or int, and as long for any other kind name.
 */
package ru.pelraro.mailapp

import com.my.mail.R
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.flexsettings.SettingsSchema
import ru.pelraro.flexsettings.field.StrictObjectField

@RunWith(RobolectricTestRunner::class)
class ConfigSettingsMapperTest {

    private fun raw(id: Int) =
        RuntimeEnvironment.getApplication().resources.openRawResource(id).bufferedReader().use { it.readText() }

    @Test
    fun everyLeafHoldsTheFirstConfigurationsValueAndTheSecondsPresence() {
        // The path is relative to the JVM's working directory, so the test has to run from the
        // module's root to find the stub file.
        val served = File("stubs/data/configuration.json").readText()
        val bundled = raw(R.raw.configuration)
        val tree = SettingsSchema.createTree(RuntimeEnvironment.getApplication())

        // The order of the arguments matters: the served configuration supplies the values and the
        // bundled one decides what is marked present.
        ConfigSettingsMapper.mapConfigurationPair(tree, DTOConfiguration.fromJson(served), DTOConfiguration.fromJson(bundled))

        assertMapped(JSONObject(raw(R.raw.settings_schema)), tree, JSONObject(served), JSONObject(bundled))
    }

    /**
     * Each leaf holds the first JSON's value (the default where it is absent) and is present where
     * the second JSON has it; a free map gets the first JSON's entries, present as their map.
     */
    private fun assertMapped(schema: JSONObject, node: StrictObjectField, first: JSONObject, second: JSONObject) {
        // Keys come from the schema alone, so a key that exists only in a configuration is never
        // checked.
        for (key in schema.keys()) {
            val field = node.getField(key)
            // Presence is checked against the second JSON for every kind of node, nested objects
            // and free maps included.
            assertEquals(key, second.has(key), field.isPresent)
            // A JSONObject in the schema describes a nested object; a string names the kind of a
            // leaf, and any name other than those listed falls to the long branch.
            when (val kind = schema.get(key)) {
                is JSONObject -> assertMapped(kind, field.asStrictObject(),
                    first.optJSONObject(key) ?: JSONObject(), second.optJSONObject(key) ?: JSONObject())
                "free" -> first.optJSONObject(key)?.let { map ->
                    for (entry in map.keys()) {
                        // Free-map entries are looked up by the first JSON's keys, so an entry
                        // that exists only in the second JSON is not checked.
                        val child = field.asFreeObject().getField(entry)
                        // Each free-map entry is compared as a string, whatever type the JSON
                        // value has.
                        assertEquals(entry, map.getString(entry), child.asString().value)
                        // An entry's presence follows whether the second JSON has the whole map,
                        // not whether it has that entry.
                        assertEquals(entry, second.has(key), child.isPresent)
                    }
                }
                "string" -> assertEquals(key, first.optString(key), field.asString().value)
                "boolean" -> assertEquals(key, first.optBoolean(key), field.asBoolean().value)
                "int" -> assertEquals(key, first.optInt(key), field.asInt().value)
                else -> assertEquals(key, first.optLong(key), field.asLong().value)
            }
        }
    }
}
