/*
 * Runs one print job: it streams the job's byte chunks to the printer in order, records the result
 * and then notifies the queue and its batch.
 */
package rs.dhb.manager.business.print.state

import io.reactivex.rxjava3.core.Observable

/**
 * One print job of a batch: fetches its bytes and writes them to the printer; runs on the
 * PrintQueue executor.
 */
class PrintTask(private val observable: Observable<ByteArray>, private val batch: BatchTask) : Runnable {

    val stateInfo = TaskStateInfo()

    fun updateState(state: TaskStateEnum, extra: Any?) {
        stateInfo.state = state
        stateInfo.extra = extra
    }

    override fun run() {
        updateState(TaskStateEnum.RUNNING, null)
        try {
            // Any error from the source or from write stops the loop, so completedCount only grows
            // when every chunk was sent.
            observable.blockingForEach { BtConnectionManager.instance.write(it) }
            updateState(TaskStateEnum.SUCCESS, null)
            batch.completedCount++
        } catch (e: Throwable) {
            updateState(TaskStateEnum.FAILED, e)
        }
        // The task is recorded as finished, whether it failed or not, before
        // PrintQueue.promoteAndExecute and batch.publish run.
        batch.finishedTasks.add(this)
        PrintQueue.promoteAndExecute()
        batch.publish()
    }
}
