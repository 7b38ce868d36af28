/*
 * Maps payment-status keys to display labels; findByKey checks constants in declaration order and
 * returns null for a null or unmatched key.
 */
package rs.dhb.manager.business.shipping.model

enum class PayStatus(val key: String, val text: String) {
    OBLIG("oblig", "待收款"),
    WAIT("wait", "待确认"),
    PART("part", "部分确认"),
    UNCOLLECT("uncollect", "部分收款"),
    PAIDED("paided", "已收款");

    companion object{
        fun findByKey(key:String?): PayStatus? {
            for ( e in values()){
                if(e.key == key){
                    return e
                }
            }
            return null
        }
    }
}
