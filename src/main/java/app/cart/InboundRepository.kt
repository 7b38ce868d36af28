/*
 * Stores one inbound request per account with SugarRecord, while its goods options live in their
 * own table keyed by user id rather than linked to the request row. findRequest joins the two by
 * filling table_result, saveRequest writes the request with its non-zero options, and the delete
 * methods remove rows by full_id or by user.
 */
package app.cart

import app.inbound.confirm.InboundConfirmHelper
import com.rs.dhb.utils.AppEnv
import com.orm.SugarRecord
import com.zenvidex.dhbplugin.number.NumberUtils
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption

/** 入库单相关操作 */
object InboundRepository {
    /** 去除空选项 */
    fun removeBlankOptions() {
        findRequest()?.let { request ->
            request.table_result?.let {
                // Collects options whose warehousing_list_units_number is null or blank, so an
                // option holding "" or "  " qualifies.
                val blanks = ArrayList<InboundGoodsOption>()
                for (option in it) {
                    val tableNumber = option.warehousing_list_units_number
                    if (tableNumber.isNullOrBlank()) {
                        blanks.add(option)
                    }
                }
                //从后向前删除
                for (idx in blanks.indices.reversed()) {
                    val option = blanks[idx]
                    deleteOption(option)
                    request.table_result!!.removeAt(idx)

                    AppEnv.logD("delete option ${option.full_id}")
                }
            }
            //移除所有选项
            if (request.table_result.isNullOrEmpty()) {
                // When no options are left, the request and every stored option of this user are
                // deleted.
                deleteRequest(request)
            }
        }
    }


    fun deleteOption(cacheItem: InboundGoodsOption): Long {
        return SugarRecord.deleteAll(
            InboundGoodsOption::class.java, "full_id=?", cacheItem.full_id
        ).toLong()
    }

    fun deleteOptionsByUser(userId: String = InboundConfirmHelper.getAccountKey()): Int {
        return SugarRecord.deleteAll(
            InboundGoodsOption::class.java, "user_id=?", userId
        )
    }

    fun deleteRequest(cacheItem: InboundAddGoodsRequest): Int {
        // Deletes every request row sharing this user_id, not only this one, then all of that
        // user's options; the returned count covers request rows only.
        val rowId = SugarRecord.deleteAll(
            InboundAddGoodsRequest::class.java, "user_id=?", cacheItem.user_id
        )
        //移除选项
        deleteOptionsByUser(cacheItem.user_id!!)
        return rowId
    }

    fun findOption(goodsId: String, optionId: String?/*规格id*/, userId: String = InboundConfirmHelper.getAccountKey()):InboundGoodsOption? {
        // SQL NULL never equals a bound argument, so a null optionId needs IS NULL; e.g. goods
        // "g1" with no option binds only (userId, "g1").
        val optionCondition = if (optionId == null) "options_id IS NULL" else "options_id=?"
        val args = if (optionId == null) arrayOf(userId, goodsId) else arrayOf(userId, goodsId, optionId)
        return SugarRecord.find(
                InboundGoodsOption::class.java, "user_id=? AND goods_id=? AND $optionCondition", *args)
                .firstOrNull()
    }

    fun findOptions(goodsId: String, userId: String = InboundConfirmHelper.getAccountKey())
            : List<InboundGoodsOption>? {
        return SugarRecord.find(InboundGoodsOption::class.java, "user_id=? AND goods_id=?", userId, goodsId)
    }

    fun getOrCreateRequest(userId: String = InboundConfirmHelper.getAccountKey())
            :InboundAddGoodsRequest{
        // A new instance is not saved here; it reaches the database only through saveRequest.
        return findRequest(userId) ?: InboundAddGoodsRequest.newInstance()
    }

    /**
     * 查找入库单
     *
     * @param userId 帐号id
     * @param excludeEmpty 是否排除数量为0的选项
     * @return 入库单
     */
    fun findRequest(userId: String = InboundConfirmHelper.getAccountKey()
                    , excludeEmpty: Boolean = false): InboundAddGoodsRequest? {
        // 上一次保存的入库单
        val reqCache = SugarRecord.find(
                InboundAddGoodsRequest::class.java, "user_id=?", userId).firstOrNull()


        reqCache?.let {
            //TODO 是否有必要多次查询?
            val allOptions = SugarRecord.find(InboundGoodsOption::class.java, "user_id=?", userId)

            // Options are matched by user id only; with excludeEmpty those whose inboundNum is
            // exactly 0.0 are dropped, and a null query result leaves table_result empty rather
            // than null.
            val filter = if (allOptions == null) null else allOptions.filter {
                !(excludeEmpty && it.inboundNum == 0.0)

            }.toMutableList()
            it.table_result = filter
                    ?: ArrayList<InboundGoodsOption>()


        }
        return reqCache
    }

    fun saveOption(option: InboundGoodsOption): Long {
        // Options whose units number NumberUtils.compareToZero reports as zero are not stored, and
        // 0L is returned in place of a row id.
        if (NumberUtils.compareToZero(option.warehousing_list_units_number) == 0) {
            return 0L
        }
        return SugarRecord.save(option)
    }

    fun saveRequest(inboundReqCache: InboundAddGoodsRequest, isNew: Boolean = false) {
        val save = ArrayList<Any>()
        save.add(inboundReqCache)
        // Unless isNew, options with inboundNum 0.0 are deleted and the rest are saved with the
        // request in one saveInTx; when isNew only the request row is saved.
        if (!isNew) {
            SugarRecord.deleteInTx(
                    inboundReqCache.table_result?.filter { it.inboundNum == 0.0 }
                            ?: ArrayList<InboundGoodsOption>()

            )
            save.addAll(inboundReqCache.table_result?.filter { it.inboundNum != 0.0 }
                    ?: ArrayList<InboundGoodsOption>()

            )
        }
        //TODO 如果之前没有保存因此无法更新?
        SugarRecord.saveInTx(save)
    }



}
