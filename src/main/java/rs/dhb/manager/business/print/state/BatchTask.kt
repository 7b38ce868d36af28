/*
 * Groups print requests into one batch that is handed to PrintQueue as a unit. Tasks can only be
 * added before launch; launch enqueues the batch, publishes it to subscribers and starts the queue
 * itself only when no batch is already running. The batch's status comes from whether PrintQueue
 * still holds it, and otherwise from its completed count against the initial count.
 */
package rs.dhb.manager.business.print.state

import com.zenvidex.dhbplugin.util.TimeUtil
import io.reactivex.rxjava3.core.Observable

data class BatchTask(val initCount: Int = 0) {

    /**批任务id*/
    private val deviceId = TimeUtil.formatNow(TimeUtil.timestampFormat)

    /**成功完成的任务数量*/
    @Volatile
    var completedCount = 0

    private var launched = false

    val pendingTasks = ArrayDeque<PrintTask>()
    val runningTasks = ArrayDeque<PrintTask>()
    val finishedTasks = ArrayDeque<PrintTask>()

    /**
     * With initCount 3 and completedCount 2 this is false, so getStatus reports FAIL once the
     * batch leaves the queue.
     */
    private fun isComplete(): Boolean = initCount == completedCount

    private fun isInQueue(): Boolean = PrintQueue.isBatchRunning(this)

    /**
     * Each new task is marked QUEUED before it joins the pending deque.
     */
    fun addTask(observable: Observable<ByteArray>): PrintTask {
        if (launched) {
            throw IllegalStateException("batch has launched")
        }
        val task = PrintTask(observable, this)
        task.updateState(TaskStateEnum.QUEUED, null)
        pendingTasks.add(task)
        return task
    }

    fun launch() {
        if (launched) {
            throw IllegalStateException("batch has launched")
        }
        if (pendingTasks.isEmpty()) {
            throw IllegalStateException("batch has no task")
        }
        launched = true
        // True means another batch is already running, so this batch waits in the ready deque.
        val hasRunning = PrintQueue.enqueueBatch(this)
        publish()
        if (!hasRunning) {
            PrintQueue.promoteAndExecute()
        }
    }

    /**
     * With initCount 5 and completedCount 3 this gives 成功:3, 失败:2.
     */
    fun getSummary(): String = "成功:$completedCount, 失败:${initCount - completedCount}"

    fun getStatus() = if (isInQueue()) {
        PrintQueue.BatchStatus.RUNNING
    } else if (isComplete()) {
        PrintQueue.BatchStatus.SUC
    } else {
        PrintQueue.BatchStatus.FAIL
    }

    fun publish() = PrintQueue.loopBatchQueueNotify.onNext(this)

    /**
     * Identity equality keeps two batches with the same initCount distinct in PrintQueue's
     * contains and remove calls.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
