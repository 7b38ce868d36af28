package com.rs.dhb.tools.okhttp.response

<<<<<<< HEAD
/** What a print call returns: the printer data (hex) and how many copies to print. */
data class PrintInfoModel(var printData: String? = null, var printNum: Int? = null)
=======
/** Reply of the print calls: the printer data and the number of copies. */
data class PrintInfoModel(
    var printData: String? = null,
    var printNum: Int? = null
)
>>>>>>> w3-imrest
