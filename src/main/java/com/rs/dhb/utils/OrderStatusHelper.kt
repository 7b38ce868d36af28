/*
 * Maps a status string to the OrderStatusEnum constant whose status field equals it, falling back
 * to ALL for null, empty or unknown values.
 */
package com.rs.dhb.utils

import rs.dhb.manager.order.model.OrderStatusEnum

object OrderStatusHelper {
    fun findByStatus(status: String?): OrderStatusEnum {
        return if (status.isNullOrEmpty()) {
            OrderStatusEnum.ALL
        } else {
            OrderStatusEnum.values().find { it.status == status } ?: OrderStatusEnum.ALL
        }
    }
}
