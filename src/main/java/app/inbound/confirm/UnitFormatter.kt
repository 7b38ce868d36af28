package app.inbound.confirm

import com.rs.dhb.tools.okhttp.response.GoodsUnit
import com.zenvidex.dhbplugin.number.NumberUtils
import kotlin.math.absoluteValue
import rs.dhb.manager.Utils.AccuracyUtils

object UnitFormatter {
    class UnitRate(
        var unitsName: String,
        val rate: Double
    )

    class UnitRateComparator : Comparator<UnitRate> {
        override fun compare(o1: UnitRate, o2: UnitRate): Int {
            // Sorts by rate from largest to smallest, so the largest unit is filled first.
            return o2.rate.compareTo(o1.rate)
        }
    }

    fun formatQuantity(
        numberStr: String?,
        unitList: List<GoodsUnit>?
    ): String {
        return formatUnits(
            num = numberStr?.toDoubleOrNull() ?: 0.0,
            units = unitList?.map {
                UnitRate(
                    it.units_name.orEmpty(),
                    it.rate_number!!.toDouble()
                )
            } ?: emptyList(),
            accuracy = AccuracyUtils.quantitativeAccuracy,
            trimZero = true
        )
    }

    /**
     * Splits a base-unit amount into whole counts per unit, from the largest unit down; the
     * smallest unit also keeps the fraction, to [accuracy] places. For example, 27 with rates 12
     * (box) and 1 (piece) gives "2box3piece", 27.5 gives "2box3.5piece". Zero gives an empty
     * string.
     */
    fun formatUnits(
        num: Double,
        units: List<UnitRate>,
        accuracy: Int = AccuracyUtils.quantitativeAccuracy,
        trimZero: Boolean = false
    ): String {
        var tempNum = num.absoluteValue
        val resultBuilder = StringBuilder()
        // The sign is taken off before splitting and added back once, in front of the whole text.
        // For example, -27 gives "-2box3piece".
        val isNegative = num < 0.0
        val unitList = units.sortedWith(UnitRateComparator())

        if (tempNum == 0.0) {
            resultBuilder.append("")
        } else {
            for (unitRate in unitList) {
                // Each unit keeps only whole counts, and the remainder moves on to the next
                // smaller unit. The smallest unit takes what is left, rounded to the accuracy.
                val quotient = if (unitRate === unitList.last()) NumberUtils.divide(tempNum, unitRate.rate, accuracy) else tempNum.div(unitRate.rate).toInt().toDouble()
                tempNum %= unitRate.rate

                // Units with a count of zero are omitted, so 24 gives "2box", not "2box0piece".
                if (quotient != 0.0) {
                    resultBuilder.append(
                        "${NumberUtils.formatScaled(quotient.toDouble(), accuracy, trimZero)}${unitRate.unitsName}"
                    )
                }
                if (tempNum == 0.0) break
            }
        }

        return if (isNegative) "-$resultBuilder" else resultBuilder.toString()
    }
}
