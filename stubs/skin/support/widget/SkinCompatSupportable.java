// Stand-in for skin-support (not served by any registry): a view that re-reads its skin resources.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
