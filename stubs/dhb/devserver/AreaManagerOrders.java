// Stand-in for the shop's backend (outside server): calls of the app's ManagerOrders part.
package dhb.devserver;

class AreaManagerOrders extends Area {
}
