package unnamed

/** Puts the columns of one list back to the server's defaults. */
data class ResetTableConfigReq(var table_name: String?)
