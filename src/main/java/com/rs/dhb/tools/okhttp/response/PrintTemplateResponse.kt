/*
 * Models the print service's template reply: a paged template list, the active template's id and
 * the default template, with datasources still held as JSON text. PrintTemplateModel is parcelled
 * field by field, so writeToParcel and createFromParcel must keep the same order. Its transient
 * flags are skipped by Gson but do survive a parcel. TemplatePart and TemplateField are
 * Serializable, so a parsed datasources can pass through writeValue.
 */
package com.rs.dhb.tools.okhttp.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** Answer of the print service's template query: the paged list, the active template and the default one. */
data class PrintTemplateResponse(
    var templateList: TemplateList? = null,
    var templateActivities: TemplateActivity? = null,
    var defaultTemplate: PrintTemplateModel<String>? = null
) {
    data class TemplateList(
        var page: Int? = null,
        var pageSize: Int? = null,
        var total: Int? = null,
        var template: MutableList<PrintTemplateModel<String>>? = null
    )

    data class TemplateActivity(var templateId: String? = null)

    /** One print template; datasources is the JSON text of a TemplatePart or the parsed part. */
    class PrintTemplateModel<T>(
        var id: String? = null,
        var name: String? = null,
        var printObject: String? = null,
        var device: String? = null,
        var printNum: Int? = null,
        var paperType: String? = null,
        var datasources: T? = null
    ) : Parcelable {
        /**
         * Transient keeps Gson from reading or writing these screen-only flags, so a freshly
         * parsed template starts with both false.
         */
        @Transient
        var isDefault: Boolean = false

        @Transient
        var isSelected: Boolean = false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(printObject)
            dest.writeString(device)
            dest.writeValue(printNum)
            dest.writeString(paperType)
            // writeValue tags the value's type, so a String or a Serializable TemplatePart both
            // round-trip. A type that Parcel cannot write makes it throw.
            dest.writeValue(datasources)
            dest.writeInt(if (isDefault) 1 else 0)
            dest.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents() = 0

        /**
         * Whatever T was on the writing side, the object read back is typed Any?, so callers cast
         * datasources back themselves.
         */
        companion object CREATOR : Parcelable.Creator<PrintTemplateModel<Any?>> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PrintTemplateModel<Any?> {
                // The class's own loader lets readValue rebuild a Serializable datasources object
                // made of this app's classes.
                val loader = PrintTemplateModel::class.java.classLoader
                return PrintTemplateModel<Any?>(
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readValue(loader) as Int?, source.readString(), source.readValue(loader)
                ).apply {
                    // The two flags are read last, matching writeToParcel, which writes them after
                    // the seven constructor fields.
                    isDefault = source.readInt() == 1
                    isSelected = source.readInt() == 1
                }
            }

            override fun newArray(size: Int): Array<PrintTemplateModel<Any?>?> = arrayOfNulls(size)
        }
    }

    /** The three field groups of a template. */
    open class TemplatePart(
        var header: MutableList<TemplateField>? = null,
        var body: MutableList<TemplateField>? = null,
        var footer: MutableList<TemplateField>? = null
    ) : Serializable

    /** One printable field with its editing rules (move, editName, editValue) and its state. */
    class TemplateField(
        var key: String? = null,
        var name: String? = null,
        var defaultName: String? = null,
        var value: String? = null,
        var width: Int? = null,
        var sort: Int? = null,
        var select: Boolean? = null,
        var disabled: Boolean? = null,
        var move: Boolean? = null,
        var editName: Boolean? = null,
        var editValue: Boolean? = null,
        var isMergeField: Boolean = false
    ) : Serializable
}
