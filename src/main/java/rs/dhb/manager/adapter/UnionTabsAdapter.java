/*
 * Pairs fragments with tab titles for a ViewPager and builds two kinds of tab label: an inflated
 * view with icon and text from createTabView, and a text label with an inline icon from
 * getPageTitle. addFragment appends a fragment and its title together, so index n of each list
 * belongs to page n. In both labels the first tab gets the order icon and every later tab gets the
 * goods icon.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles;
    private Context context;

    public UnionTabsAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.titles = new ArrayList<>();
    }

    public void addFragment(Fragment fragment, String titles) {
        fragments.add(fragment);
        this.titles.add(titles);
    }

    public View createTabView(int position) {
        // Inflated with no parent, so the caller is the one that attaches the returned view to a
        // tab.
        View view = LayoutInflater.from(context).inflate(R.layout.item_union_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(titles.get(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        if (position == 0) {
            imageView.setImageResource(R.drawable.tab_union_order_selector);
        } else {
            imageView.setImageResource(R.drawable.tab_union_goods_selector);
        }
        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The three leading spaces make room for the icon: the span below replaces only the first
        // character, so a title "Goods" shows as the icon, two spaces, then "Goods".
        SpannableString sb = new SpannableString("   " + titles.get(position));
        Drawable drawable;
        if (position == 0) {
            drawable = CommonUtil.getDrawable(R.drawable.tab_union_order_selector);
        } else {
            drawable = CommonUtil.getDrawable(R.drawable.tab_union_goods_selector);
        }
        // An ImageSpan draws its drawable within the drawable's bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
