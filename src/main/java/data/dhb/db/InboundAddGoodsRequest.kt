/*
 * Sugar ORM entity for the order header, with every field as nullable text; only user_id names its
 * column explicitly. newInstance stamps the current account key on the new row.
 */
package data.dhb.db

import app.inbound.confirm.InboundConfirmHelper
import com.orm.SugarRecord
import com.orm.dsl.Column
import com.orm.dsl.Ignore

/** The inbound order being built by the current account (warehouse, supplier, date, handler, type, remark), stored until submitted; its goods are [table_result]. */
class InboundAddGoodsRequest : SugarRecord() {
    @field:Column(name = "user_id")
    var user_id: String? = null
    var stock_id: String? = null
    var stock_name: String? = null
    var collaborator_id: String? = null
    var collaborator_id_name: String? = null
    var storage_date: String? = null
    var staff_id: String? = null
    var staff_name: String? = null
    var type_id: String? = null
    var type_name: String? = null
    var client_id: String? = null
    var client_name: String? = null
    var remark: String? = null

    @Ignore
    var table_result: MutableList<InboundGoodsOption>? = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): InboundAddGoodsRequest = InboundAddGoodsRequest().apply {
            user_id = InboundConfirmHelper.getAccountKey()
        }
    }
}
