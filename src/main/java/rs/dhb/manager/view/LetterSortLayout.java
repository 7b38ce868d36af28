/*
 * Builds a scrollable list with a vertical strip of letters on the right and a hint box in the
 * centre. The caller first uses buildItems to flatten grouped data into items, then setAdapter,
 * which hands those items to a SortListBaseAdapter and the list. Touching a letter shows it in the
 * hint and scrolls to the first item whose type equals that letter in lower case. The hint fades
 * out 200 ms later. Tapping a row reports that item's name and id through ItemClickListener.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.zenvidex.dhbplugin.util.DensityUtil;
import rs.dhb.manager.adapter.SortListBaseAdapter;
import rs.dhb.manager.order.model.LetterSortItem;

public class LetterSortLayout extends RelativeLayout
{
    private ListView listView;
    /**
     * May be null, in which case row taps are ignored.
     */
    private ItemClickListener listener;


    public interface ItemClickListener
    {
        void onItemSelected(String name, String id);
    }

    /**
     * One entry per list row, in row order, because the click handler uses the row position as an
     * index into this list.
     */
    private List<LetterSortItem> items = new ArrayList<>();
    /**
     * Top-to-bottom order of the letter strip; each entry becomes one TextView, whose text is what
     * the strip reports back.
     */
    private static final String[] letters = {
            "#",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    };

    /**
     * Title of the group that last received a typed item; it is kept between buildItems calls, so
     * a later call starting with the same group adds no new title row.
     */
    private String lastType;

    /**
     * Linear scan returning the first index whose type equals the lower-cased letter, or -1. Rows
     * with a null type are skipped. For example, types ["a", null, "b"] and letter "B" give "b"
     * and return 2. Group titles must therefore be stored in lower case to match.
     */
    private int findPositionForType(String type)
    {
        for (int i = 0; i < items.size(); i++)
        {
            String _type = items.get(i).type;
            if (_type != null && _type.equals(type.toLowerCase()))
                return i;
        }
        return -1;
    }

    private TextView letterHint;

    private void initViews()
    {
        listView = new ListView(getContext());
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (listener != null)
                {
                    listener.onItemSelected(items.get(position).name, items.get(position).id);
                }
            }
        });
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);

        LetterTouchLayout letterTouchLayout = new LetterTouchLayout(getContext());
        letterTouchLayout.setOrientation(LinearLayout.VERTICAL);
        letterTouchLayout.setOnItemTouched(new LetterTouchLayout.LetterTouchListener()
        {
            @Override
            public void onLetterSelected(String item)
            {
                // Runs on every touch-down and every move over a letter, so the hint follows the
                // finger during a drag.
                letterHint.setVisibility(VISIBLE);
                letterHint.setText(item);
                int pos = findPositionForType(item);
                // With -1 no group exists for that letter, so the list stays where it is, but the
                // hint still shows the letter.
                if (pos != -1)
                    listView.smoothScrollToPosition(pos);
                // Each letter event schedules its own fade 200 ms later on the current thread's
                // looper, so a drag starts several overlapping fades.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideHint();
                    }
                }, 200);
            }
        });
        // The strip is 30 dp wide, aligned to the right edge with a 5 dp margin, and centred
        // vertically. Its height wraps the letters.
        android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 30), LayoutParams.WRAP_CONTENT);
        params1.addRule(ALIGN_PARENT_RIGHT);
        params1.addRule(CENTER_VERTICAL);
        params1.rightMargin = DensityUtil.dpToPx(getContext(), 5);
        letterTouchLayout.setLayoutParams(params1);
        for (int i = 0; i < letters.length; i++)
        {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#757575"));
            textView.setGravity(Gravity.CENTER);
            textView.setText(letters[i]);
            // Each letter fills the strip's width, so touches anywhere across the strip hit a
            // letter.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            letterTouchLayout.addView(textView);
        }

        // A 40 x 40 dp box in the centre that stays GONE until a letter is touched.
        letterHint = new TextView(getContext());
        letterHint.setTextSize(16);
        letterHint.setTextColor(Color.WHITE);
        letterHint.setBackgroundColor(Color.parseColor("#555555"));
        letterHint.setVisibility(GONE);
        letterHint.setGravity(Gravity.CENTER);
        android.widget.RelativeLayout.LayoutParams params2 = new android.widget.RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 40), DensityUtil.dpToPx(getContext(), 40));
        params2.addRule(CENTER_IN_PARENT);
        letterHint.setLayoutParams(params2);
        // Children added later draw on top in a RelativeLayout, so the strip and the hint overlay
        // the list.
        addView(listView);
        addView(letterTouchLayout);
        addView(letterHint);
    }

    /**
     * Fades the hint from fully opaque to transparent over 500 ms. An AlphaAnimation does not keep
     * its end state, so setting GONE when the animation ends is what keeps the hint hidden
     * afterwards.
     */
    private void hideHint()
    {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                letterHint.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        letterHint.startAnimation(animation);

    }

    public LetterSortLayout(Context context)
    {
        super(context);
        // Every constructor calls initViews, so the child views exist whichever constructor is
        // used.
        initViews();
    }

    // Only the first item of each group carries the group title as its type
    public void buildItems(Map<String, List<Map<String, String>>> mData, List<String> groups)
    {
        // Groups are visited in the order of groups. For example, groups ["a","b"] with a→[x,y]
        // and b→[z] yields types "a", null, "b". A group missing from mData, or with an empty
        // list, adds nothing and leaves lastType unchanged.
        for (int i = 0; i < groups.size(); i++)
        {
            String title = groups.get(i);
            List<Map<String, String>> childs = mData.get(title);
            if (childs != null)
                for (Map<String, String> child : childs)
                {
                    if (!title.equals(lastType))
                    {
                        lastType = title;
                        items.add(new LetterSortItem(title, child.get("name"), child.get("id")));
                    } else
                        items.add(new LetterSortItem(null, child.get("name"), child.get("id")));
                }
        }
    }


    public LetterSortLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public LetterSortLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterSortLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void setAdapter(SortListBaseAdapter adapter)
    {
        if (items == null)
            return;
        // The adapter receives the items list that buildItems filled, so buildItems must run
        // before this call.
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(ItemClickListener listener)
    {
        // Replaces any earlier listener; passing null stops row taps from being reported.
        this.listener = listener;
    }
}
