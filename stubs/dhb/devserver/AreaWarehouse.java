// Stand-in for the shop's backend (outside server): calls of the app's Warehouse part.
package dhb.devserver;

class AreaWarehouse extends Area {
}
