// Stand-in for TwinklingRefreshLayout (not served by any registry): end of the header's finish animation.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
