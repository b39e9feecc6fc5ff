/*
 * Runs the status update carried by an order push as a schedulable job. createCommand wraps the
 * held OrderPush in an inner command that runs UpdateOrderStatusCommand and waits for it to
 * finish. The job reports OK whatever the outcome.
 */
package ru.pelraro.util.push

import android.content.Context

import ru.pelraro.data.cmd.database.order.UpdateOrderStatusCommand
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.scheduling.Job

@LogConfig(logLevel = Level.D, logTag = "UpdateOrderStatusJob")
class UpdateOrderStatusJob(private val orderPush: OrderPush) : Job("UpdatePaymentMetaJob") {
    override fun createCommand(context: Context): Command<*, out CommandStatus<*>> = UpdateOrderStatusCmd(context)

    /**
     * Two jobs are equal exactly when they are of the same class and hold equal OrderPush values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateOrderStatusJob

        if (orderPush != other.orderPush) return false

        return true
    }

    /**
     * The hash comes only from orderPush, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return orderPush.hashCode()
    }

    /**
     * It is an inner class so that it can read the enclosing job's orderPush.
     */
    private inner class UpdateOrderStatusCmd(private val context: Context) : Command<Void, CommandStatus<*>>(null) {

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor
                = executorSelector.commandGroupExecutor

        override fun onExecute(selector: ExecutorSelector): CommandStatus<*> {
            try {
                // get() blocks this executor thread until the database command completes.
                UpdateOrderStatusCommand(context, orderPush).execute(selector).get()
            } catch (t: Throwable) {
                // Any failure, including one thrown by get(), is only logged, and the job still
                // returns OK below.
                LOG.e("Unexpected error", t)
            }
            return CommandStatus.OK<Any>()
        }
    }

    companion object {
        private val LOG = Log.getLog(UpdateOrderStatusJob::class.java)
    }
}
