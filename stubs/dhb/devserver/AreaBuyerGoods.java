// Stand-in for the shop's backend (outside server): calls of the app's BuyerGoods part.
package dhb.devserver;

class AreaBuyerGoods extends Area {
}
