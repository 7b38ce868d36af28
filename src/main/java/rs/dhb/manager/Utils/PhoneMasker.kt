package rs.dhb.manager.Utils

object PhoneMasker {

    /**
     * Masks the middle digits of a phone number.
     * For mobile (11 digits): the middle 4 digits are replaced by four asterisks,
     * leaving the first 3 and last 4 visible.
     * For landline (7 digits): the middle 2 digits are replaced by four asterisks,
     * leaving the first 2 and last 3 visible.
     * Other lengths are returned unchanged.
     */
    fun maskPhone(phone: String): String {
        // Lengths are counted in UTF-16 chars; an 11-char "13812345678" becomes "138****5678", a
        // 7-char "1234567" becomes "12****567".
        return when (phone.length) {
            11 -> phone.substring(0, 3) +
                "****" +
                phone.substring(7, 11)
            7 -> phone.substring(0, 2) +
                "****" +
                phone.substring(4, 7)
            else -> phone
        }
    }
}
