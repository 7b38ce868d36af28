package com.rs.dhb.tools.okhttp

/**
 * Shared response codes for REST responses.
 */
class ApiConstants {
    companion object {
        /**
         * These are codes in the response body, compared against BaseResponse.code.
         */
        const val SUCCESS_CODE: Long = 200
        const val SESSION_EXPIRED_CODE: Long = 419
    }
}
