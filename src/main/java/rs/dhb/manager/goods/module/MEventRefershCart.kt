package rs.dhb.manager.goods.module

/** Posted when the manager cart changed on the server and must be reloaded. */
class MEventRefershCart
