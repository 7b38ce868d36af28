// Stand-in for the shop's backend (outside server): calls of the app's BuyerOrders part.
package dhb.devserver;

class AreaBuyerOrders extends Area {
}
