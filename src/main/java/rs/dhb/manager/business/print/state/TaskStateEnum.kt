/*
 * PrintTask.run sets RUNNING, then SUCCESS or FAILED.
 */
package rs.dhb.manager.business.print.state

/**
 * 打印任务状态
 */
enum class TaskStateEnum {
    QUEUED, RUNNING, SUCCESS, FAILED
}
