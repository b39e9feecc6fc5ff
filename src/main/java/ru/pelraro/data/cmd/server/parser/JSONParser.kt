package ru.pelraro.data.cmd.server.parser

import org.json.JSONObject

/**
 * Turns a JSON object of the server into an entity, or null when it holds none.
 */
abstract class JSONParser {
    abstract fun parse(json: JSONObject): Any?
}
