/*
 * Shows the first-level category column and highlights one selected row. onBindViewHolder styles
 * each row against selectedPosition. The selected row gets a white background, the left marker
 * line and larger bold black text; other rows get a grey background, the right marker line and
 * smaller normal text. Clicks go to the inherited listener with level 1, and the adapter never
 * changes the selection itself.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

/**
 * 一级分类栏适配器
 */
public class Category3Level1Adapter extends BaseLevelAdapter {
    /**
     * The row drawn as selected. The first row starts selected.
     */
    private int                 selectedPosition = 0;
    private LayoutInflater      inflater;


    public Category3Level1Adapter(Context context, List<CategoryResult.CategoryItem> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Only stores the index. Rows already on screen keep their look until they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Level1ViewHolder viewHolder = (Level1ViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).category_name);
        // Both branches set every styled property, so a recycled holder never keeps the other
        // state's lines, background, colour, size or weight.
        if (selectedPosition == position) {// 选中
            viewHolder.leftLine.setVisibility(View.VISIBLE);
            viewHolder.rightLine.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.nameView.setTextColor(Color.parseColor("#000000"));
            // Text sizes are applied in raw pixel units, so the selected 30 dip size and the
            // unselected 25 dip size are used exactly as CommonUtil.getDimens returns them.
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_30_dip));
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {// 未选中
            viewHolder.leftLine.setVisibility(View.INVISIBLE);
            viewHolder.rightLine.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            viewHolder.nameView.setTextColor(Color.parseColor("#191919"));
            viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_25_dip));
            viewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 设置监听
        if (null != listener) {
            // Set again on every bind while a listener exists. The layout position is read at
            // click time, so it stays correct after items move.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int _pos = viewHolder.getLayoutPosition();
                    listener.onItemClick(viewHolder.itemView, _pos, 1);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Level1ViewHolder(inflater.inflate(R.layout.category3_item_1, parent, false));
    }


    class Level1ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        LinearLayout itemLayout;
        ImageView leftLine;
        ImageView rightLine;

        public Level1ViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_level1_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.level1_rl_item);
            leftLine = (ImageView) itemView.findViewById(R.id.iv_item_left_line);
            rightLine = (ImageView) itemView.findViewById(R.id.iv_item_right_line);
        }
    }
}
