/*
 * Popup menu of OptionItem rows, each with an optional icon and a title. A tap hands the row's
 * position and text to the callback and closes the popup. The width is fixed, the height grows by
 * one row dimension per item, and toggle opens the popup under an anchor or closes it if already
 * showing.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

import java.util.List;

public class OptionPopupWindow  extends PopupWindow {
    private Context context;


    /**
     * Sentinel icon value: rows with it hide the image and pull the divider's left margin to 0.
     */
    public static int NO_ICON = -1000;

    private List<OptionItem> items;
    private ListView listView;
    private ResponseCallback callback;

    public OptionPopupWindow(Context context, List<OptionItem> items, ResponseCallback callback){
        super(context);

        this.callback = callback;
        this.items = items;
        this.context = context;

        View view = LayoutInflater.from(context).inflate( R.layout.common_pop_layout,null,false);
        listView = (ListView) view.findViewById(R.id.content);

        setContentView(view);
        // Focusable with outside touch enabled, so a touch outside the popup can close it.
        setFocusable(true);
        setOutsideTouchable(true);


        setWidth((int) this.context.getResources().getDimension(R.dimen.dimen_375_dip));
        // Unlike the bank popup, this height has no cap: each item adds dimen_120_dip, plus
        // dimen_10_dip once.
        setHeight((int) (items.size() * this.context.getResources().getDimension(R.dimen.dimen_120_dip) + this.context.getResources().getDimension(R.dimen.dimen_10_dip)));


        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        setupList();

    }

    private void setupList(){
        OptionAdapter adapter = new OptionAdapter();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(callback != null){
                    // The callback receives text, which getText turns into "" when null.
                    callback.callBack(position,items.get(position).getText());
                    dismiss();
                }
            }
        });
    }


    public void  toggle(View view){
        if(!isShowing()){
            showAsDropDown(view);
        }else{
            dismiss();
        }
    }

    private  class OptionAdapter extends  BaseAdapter{

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OptionViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pop_item_layout,null,false);;

                holder = new OptionViewHolder(convertView);
                convertView.setTag(holder);

            }else{
                holder = (OptionViewHolder) convertView.getTag();

            }


            OptionItem item = items.get(position);
            // Casting to ConstraintLayout.LayoutParams requires the divider's parent in the row
            // layout to be a ConstraintLayout. Only the left margin is changed; the others are
            // kept.
            if(item.getIcon() == NO_ICON ){
                holder.icon.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) holder.divider.getLayoutParams();
                params.setMargins(0,params.topMargin,params.rightMargin,params.bottomMargin);
                holder.divider.setLayoutParams(params);
            }else{
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.getIcon());
            }

            holder.title.setText(item.getText());

            // Rows are recycled, so visibility is set in both cases; only the last row hides its
            // divider.
            if(position == items.size() - 1){
                holder.divider.setVisibility(View.INVISIBLE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }




        private class OptionViewHolder {

            ImageView icon;
            TextView title;
            TextView divider;

            public OptionViewHolder(View view){
                icon = (ImageView) view.findViewById(R.id.img);
                title = (TextView) view.findViewById(R.id.title);
                divider = (TextView) view.findViewById(R.id.line);
            }

        }
    }


    /**
     * A no-arg OptionItem has icon 0, not NO_ICON, so it goes through the setImageResource branch.
     */
    public static class OptionItem{
        private int icon;
        private String  text;

        public OptionItem() {
            super();
        }

        public int getIcon() {
            return icon;
        }

        public String getText() {

            return text != null ? text : "";
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public OptionItem(int icon, String text) {
            super();
            this.icon = icon;
            this.text = text;
        }
    }
}
