package rs.dhb.manager.business.print.state

/**
 * 保存任务状态及额外数据
 */
data class TaskStateInfo(
        var state: TaskStateEnum? = null, // 状态枚举
        var extra: Any? = null // 额外数据
)
