/*
 * Callbacks for a screen that shows either a code, count and share URL and image, or a loading
 * state.
 */
package rs.dhb.manager.me.view;

public interface MAskedRegistView {
    void showData(String code, String count, String shareUrl, String shareImg);

    void showLoding();
}
