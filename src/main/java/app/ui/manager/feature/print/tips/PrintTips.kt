/*
 * Holds the tag that identifies the print-status floating window.
 */
package app.ui.manager.feature.print.tips

object PrintTips {
    val tag = "TAG_PRINT_TIPS"
}
