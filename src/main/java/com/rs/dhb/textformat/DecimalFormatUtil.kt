/*
 * Formats numeric strings and doubles for display and sets up decimal-input limits on TextViews.
 * Each string formatter goes through formatDecimalOrZero, which returns "0" instead of throwing
 * for any non-numeric, empty or failing input. setDecimalInput and removeDecimalInputWatcher share
 * one view tag that holds the active DecimalInputWatcher.
 */
package com.rs.dhb.textformat

import android.text.InputType
import android.widget.TextView

import com.rs.ipc.R
import com.rs.dhb.view.DecimalInputWatcher
import com.zenvidex.dhbplugin.text.StringUtils
import com.zenvidex.dhbplugin.number.NumberUtils

import java.math.BigDecimal

/**
 * 安全格式化小数
 */
fun formatDecimal(s: String?, decimalDigit: Int): String {
  // Same as formatDecimalOrZero, except that the caller must give the digit count.
  return formatDecimalOrZero(s, decimalDigit)
}

fun Double?.roundDouble(digit: Int = 2): Double {
  if (this == null) {
    return 0.0
  }

  // Going through toString keeps the short decimal form. The string "2.675" rounds HALF_UP to
  // 2.68, while the raw double's binary value is slightly below 2.675 and would round to 2.67.
  return BigDecimal(this.toString())
      .setScale(digit, BigDecimal.ROUND_HALF_UP)
      .toDouble()
}

fun formatDecimalOrZero(s: String?, decimalDigit: Int = 4): String {
  try {
    if (!StringUtils.isNumeric(s)) {
      return "0"
    }
    // Besides covering the empty case, this check smart-casts s to non-null for
    // formatStringScaled.
    return if (s == null || s.isEmpty()) {
      "0"
    } else NumberUtils.formatStringScaled(s, decimalDigit, true)
  } catch (e: Exception) {
    // Any exception from the formatting libraries is printed, and the function falls through to
    // "0".
    e.printStackTrace()
  }
  return "0"
}

fun TextView.removeDecimalInputWatcher() {
  val watcher = getTag(R.id.tv_tag_decimalinputtextwatcher)
  // Only a DecimalInputWatcher stored by setDecimalInput is removed; the tag itself stays set.
  if (watcher != null && watcher is DecimalInputWatcher) {
    removeTextChangedListener(watcher)
  }
}

fun TextView.setFormattedPrice(price: String) {
  // Prices always use two digits, while the number, amount and rate setters below take the digit
  // count from the caller.
  val formatted = formatDecimalOrZero(price, 2)
  text = formatted
}

/**
 * 设置输入小数的textview
 *
 * @param isInt 是不是输入整数
 * @param intDigit 整数位数
 * @param decimalDigit 小数位数
 * @param listener 超出位数的回调
 */
fun TextView.setDecimalInput(isInt: Boolean = false,
    intDigit: Int = 8, decimalDigit: Int, listener: DecimalInputWatcher.OverflowListener? = null) {
  if (isInt) {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
  } else {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
  }
  val textWatcher = DecimalInputWatcher(this, intDigit, decimalDigit, listener)
  // Storing the watcher under this tag lets removeDecimalInputWatcher find it later.
  setTag(R.id.tv_tag_decimalinputtextwatcher, textWatcher)
  addTextChangedListener(textWatcher)
}

fun TextView.setFormattedNumber(number: String, decimalDigit: Int) {
  val formatted = formatDecimalOrZero(number, decimalDigit)
  text = formatted
}

fun TextView.setFormattedAmount(price: String, decimalDigit: Int) {
  val formatted = formatDecimalOrZero(price, decimalDigit)
  text = formatted
}

fun TextView.setFormattedRate(price: String, decimalDigit: Int) {
  val formatted = formatDecimalOrZero(price, decimalDigit)
  text = formatted
}
