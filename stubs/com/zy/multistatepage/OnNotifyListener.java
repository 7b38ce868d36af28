// Stand-in for MultiStatePage (not served by any registry): called with the state instance once it is shown.
package com.zy.multistatepage;

public interface OnNotifyListener<T extends MultiState> {
    void onNotify(T multiState);
}
