/*
 * Turns a print job model into a stream that emits its decoded bytes once for each copy.
 */
package app.ui.manager.feature.print.tips

import com.rs.dhb.tools.okhttp.response.PrintInfoModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import kotlin.math.max
import rs.dhb.manager.Utils.codec.ByteUtils

object PrintDataMapper {

    // 一对多：同一份打印数据按打印份数（至少一份）重复发送
    val printMapper: ((PrintInfoModel) -> ObservableSource<ByteArray>)?
        get() = { model: PrintInfoModel ->
            val bytes = model.printData?.let(ByteUtils::toBytes) ?: ByteArray(0)
            val repeatTime = max(model.printNum ?: 0, 1)
            Observable.just(bytes).repeat(repeatTime.toLong())
        }

}
