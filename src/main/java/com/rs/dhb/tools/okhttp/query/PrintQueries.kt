package com.rs.dhb.tools.okhttp.query

/** GraphQL texts of the print service that several screens share. */
object PrintQueries {
    /** Makes templateId the active template of printObject. */
    const val updateTemplateSelectQuery =
        "mutation Template(\$printObject: String!, \$templateId: Int) { " +
            "templateActive(printObject: \$printObject, templateId: \$templateId) { success message } }"
}
