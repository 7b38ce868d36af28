// Stand-in for the shop's backend (outside server): calls of the app's ManagerGoods part.
package dhb.devserver;

class AreaManagerGoods extends Area {
}
