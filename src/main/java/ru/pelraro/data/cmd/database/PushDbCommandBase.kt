package ru.pelraro.data.cmd.database

import android.content.Context
import ru.pelraro.logic.cmd.SelectRequestExecutor
import ru.pelraro.util.push.NewMailPush

/**
 * A command on the stored pushes of a profile, whose request is run by the given executor.
 */
abstract class PushDbCommandBase(context: Context, params: Params, protected val requestExecutor: SelectRequestExecutor)
    : DatabaseCommandBase<PushDbCommandBase.Params, NewMailPush, Int>(context, NewMailPush::class.java, params) {

    data class Params(val profile: String)
}
