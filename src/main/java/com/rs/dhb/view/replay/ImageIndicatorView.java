/*
 * Builds its own ViewPager and a row of dots in code. setupLayoutByDrawable or setupLayoutByUrl
 * fills the pages list, and show() then installs an adapter over that list and rebuilds the dots,
 * so show() must follow each setup. Page selection recolours the dots through markDot. start()
 * posts a runnable on a main-looper Handler that advances one page every INTERVAL ms until
 * release() clears the handler.
 */
package com.rs.dhb.view.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Pictures in a pager with dots under them; start() turns the pages every few seconds. */
public class ImageIndicatorView extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final long INTERVAL = 4000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<ImageView> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener listener;
    /**
     * 0 colours the current dot orange and any other value white. It is read on every markDot
     * call.
     */
    private int style;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Fewer than two pages ends the loop rather than waiting, so start() must be called
            // again after pages are added.
            if (!running || pages.size() < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Views without an id do not save their state, so the inner pager gets a generated one.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setIndicateStyle(int style) {
        this.style = style;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setupLayoutByDrawable(Integer[] resIds) {
        // The list is refilled in place, and the pager sees the new pages only after show() sets a
        // fresh adapter.
        pages.clear();
        for (Integer id : resIds) {
            ImageView v = page();
            v.setImageResource(id);
        }
    }

    public void setupLayoutByUrl(String[] urls) {
        pages.clear();
        // page() creates and appends each view before Glide loads into it, so page order follows
        // the url array whatever order the loads finish in.
        for (String url : urls) Glide.with(getContext()).load(url).into(page());
    }

    private ImageView page() {
        final ImageView v = new ImageView(getContext());
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The slot is captured when the page is created, so a click reports that slot; for
        // example, the third url reports 2.
        final int pos = pages.size();
        v.setOnClickListener(x -> {
            if (listener != null) listener.onItemClick(x, pos);
        });
        pages.add(v);
        return v;
    }

    public void show() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        // Dots are 6 dp squares with half a dot of margin at each side and a full dot above and
        // below. At density 2 that gives 12 px squares 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The page check sits in the loop condition, so one page or none gets no dots, and
        // markDot(0) then changes nothing.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            View d = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            d.setBackgroundColor(0xFFCCCCCC);
            dots.addView(d, lp);
        }
        markDot(0);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++)
            dots.getChildAt(i).setBackgroundColor(i == position ? (style == 0 ? 0xFFFF6600 : 0xFFFFFFFF) : 0xFFCCCCCC);
    }

    public void start() {
        running = true;
        // Removes a pending turn first, so calling start() twice does not double the speed.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    public void release() {
        running = false;
        // A null token clears every callback and message on this handler. The pages and adapter
        // stay, so start() can resume later.
        handler.removeCallbacksAndMessages(null);
    }
}
