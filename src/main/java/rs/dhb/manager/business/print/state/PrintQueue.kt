/*
 * Schedules print batches: launched batches wait in the ready deque, and the head of the running
 * deque supplies tasks one at a time. All changes to both deques go through this object's lock.
 * promoteAndExecute keeps the running head or promotes the next ready batch, then moves one
 * pending task into runningTasks and hands it to a single-thread executor. A batch with nothing
 * pending is dropped, and scheduling moves on to the next ready batch.
 */
package rs.dhb.manager.business.print.state

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object PrintQueue {

    private val readyAsyncCalls = ArrayDeque<BatchTask>()

    val runningAsyncCalls = ArrayDeque<BatchTask>()

    val loopBatchQueueNotify = PublishSubject.create<BatchTask>()

    /**
     * One thread with an unbounded queue, so submitted tasks run strictly one after another.
     */
    private val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())

    enum class BatchStatus {
        RUNNING, SUC, FAIL
    }

    /**
     * Null or empty input returns false and creates no batch; otherwise the batch's initCount
     * equals the list size.
     */
    fun enqueue(dataReqList: List<Observable<ByteArray>>?): Boolean {
        if (dataReqList.isNullOrEmpty()) {
            return false
        }
        val batchTask = BatchTask(dataReqList.size)
        dataReqList.forEach {
            batchTask.addTask(it)
        }
        batchTask.launch()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueueList(dataReqList: List<Observable<*>>?): Boolean = enqueue(dataReqList as List<Observable<ByteArray>>?)

    fun enqueue(vararg dataReqs: Observable<ByteArray>): Boolean {
        return enqueue(dataReqs.asList())
    }

    fun enqueueBatch(batch: BatchTask): Boolean = synchronized(this) {
        readyAsyncCalls.add(batch)
        // Checked under the same lock as the add, so the answer matches the queue state at enqueue
        // time.
        runningAsyncCalls.isNotEmpty()
    }

    fun isBatchRunning(batchTask: BatchTask): Boolean = synchronized(this) {
        runningAsyncCalls.contains(batchTask)
                || readyAsyncCalls.contains(batchTask)
    }

    fun promoteAndExecute(): Unit = synchronized(this) {
        var batch = runningAsyncCalls.firstOrNull()
        if (batch == null) {
            batch = readyAsyncCalls.removeFirstOrNull()
            if (batch != null) {
                runningAsyncCalls.add(batch)
            }
        }

        // An exhausted batch is removed, and recursion promotes the next ready batch if one
        // exists.
        if (batch != null && batch.pendingTasks.isEmpty()) {
            runningAsyncCalls.remove(batch)
            // 防止队尾的batch没有触发进队置顶检查
            if (readyAsyncCalls.isNotEmpty()) {
                promoteAndExecute()
            }
            return@synchronized
        }

        val task = batch?.pendingTasks?.removeFirstOrNull()
        if (batch != null && task != null) {
            // 迁移 pendingTasks => runningTasks
            batch.runningTasks.removeFirstOrNull()
            batch.runningTasks.add(task)
            executor.execute(task)
        }
    }
}
