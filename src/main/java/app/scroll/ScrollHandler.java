/*
 * Contract: attach installs a listener that calls flatten or raise with the same config.
 */
package app.scroll;

public interface ScrollHandler {
    /**
     * 给列表绑定滚动监听
     */
    void attach(ScrollConfig config);

    /**
     * 恢复扁平
     */
    void flatten(ScrollConfig config);

    /**
     * 悬浮
     */
    void raise(ScrollConfig config);

}
