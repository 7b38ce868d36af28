// Stand-in for the shop's backend (outside server): calls of the app's BuyerMe part.
package dhb.devserver;

class AreaBuyerMe extends Area {
}
