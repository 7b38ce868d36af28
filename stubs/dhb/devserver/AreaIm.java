// Stand-in for the shop's backend (outside server): calls of the app's Im part.
package dhb.devserver;

class AreaIm extends Area {
}
