// Stand-in for MultiStatePage (not served by any registry): frame around the content that swaps in the view of the current state.
package com.zy.multistatepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zy.multistatepage.state.SuccessState;

import java.util.HashMap;
import java.util.Map;

public class MultiStateContainer extends FrameLayout {
    private View originTargetView;
    private View currentStateView;
    private final Map<Class<?>, MultiState> stateCache = new HashMap<>();

    public MultiStateContainer(Context context, View originTargetView) {
        super(context);
        this.originTargetView = originTargetView;
        addView(originTargetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MultiStateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (originTargetView == null && getChildCount() > 0) originTargetView = getChildAt(0);
    }

    public <T extends MultiState> void show(Class<T> clazz) {
        show(clazz, true, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends MultiState> void show(Class<T> clazz, boolean enableAnimator, OnNotifyListener<T> onNotifyListener) {
        T state = (T) stateCache.get(clazz);
        if (state == null) {
            try {
                state = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            stateCache.put(clazz, state);
        }
        show(state, enableAnimator, onNotifyListener);
    }

    public <T extends MultiState> void show(T multiState) {
        show(multiState, true, null);
    }

    /**
     * enableAnimator is ignored in this stub, so the state view is swapped in at once; the library
     * animates the switch when it is true.
     */
    public <T extends MultiState> void show(T multiState, boolean enableAnimator, OnNotifyListener<T> onNotifyListener) {
        if (currentStateView != null) {
            removeView(currentStateView);
            currentStateView = null;
        }
        if (multiState instanceof SuccessState) {
            if (originTargetView != null) originTargetView.setVisibility(VISIBLE);
        } else {
            if (originTargetView != null) originTargetView.setVisibility(GONE);
            View view = multiState.onCreateMultiStateView(getContext(), LayoutInflater.from(getContext()), this);
            multiState.onMultiStateViewCreate(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            currentStateView = view;
        }
        if (onNotifyListener != null) onNotifyListener.onNotify(multiState);
    }
}
