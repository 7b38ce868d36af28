/*
 * Binds a scrolling list to a target view whose elevation follows the scrolling. The Builder
 * collects the views, elevation and shadow colour into a ScrollConfig. bind picks a handler for
 * the list type through ScrollHandlerFactory and attaches it, throwing IllegalArgumentException
 * when no handler exists for that type.
 */
package app.scroll;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class ScrollBinder {
    private ScrollConfig params;

    private ScrollBinder(ScrollConfig params) {
        this.params = params;
    }

    private void attach() {
        ScrollHandler handler = ScrollHandlerFactory.create(params);
        if (handler == null) {
            throw new IllegalArgumentException("没用找到 ScrollHandler 的实现类");
        }
        handler.attach(params);
    }

    public static class Builder {
        ScrollConfig config = new ScrollConfig();
        Context context;

        public Builder(@NonNull View listView, @NonNull View targetView) {
            context = listView.getContext().getApplicationContext();
            config.listView = listView;
            config.targetView = targetView;
            // The default of 5 dp is converted to pixels at construction, so the config always
            // holds pixels.
            config.elevation = dpToPx(context, ScrollConfig.DEFAULT_DP);
        }

        public void bind() {
            new ScrollBinder(config).attach();
        }

        @NonNull
        public Builder setShadowColor(@ColorInt int color) {
            config.shadowColor = color;
            return this;
        }

        @NonNull
        public Builder setElevation(int elevation) {
            // Takes dp and stores pixels, replacing the default.
            config.elevation = dpToPx(context, elevation);
            return this;
        }

        /**
         * dp 转 px
         *
         * @param context Context
         * @param dpNum   dp 间距
         * @return 对应的 px 间距
         */
        public int dpToPx(Context context, int dpNum) {
            // Uses scaledDensity and rounds to the nearest pixel; for example, 2.75 × 5 + 0.5 =
            // 14.25, which gives 14 px.
            return (int) (context.getResources().getDisplayMetrics().scaledDensity * dpNum + 0.5f);
        }
    }
}
