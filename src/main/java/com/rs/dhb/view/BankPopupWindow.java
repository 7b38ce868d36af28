/*
 * Popup list of bank entries that shows each bank name and hands the tapped row's position and
 * bean to the callback, then closes. The height is computed from the item count and capped near
 * half the screen. showAbove and showBelow each open the popup next to an anchor view, or close it
 * if it is already showing.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.pay.model.CardBinResult;

import java.util.List;

public class BankPopupWindow extends PopupWindow{
    private Context context;


    public static int NO_ICON = -1000;

    private List<CardBinResult.DataBean> items;
    private ListView listView;
    private ResponseCallback callback;

    /**
     * Kept as a field because showAbove offsets the popup by it.
     */
    private int height = 200;

    public BankPopupWindow(Context context, List<CardBinResult.DataBean> items, ResponseCallback callback){
        super(context);

        this.callback = callback;
        this.items = items;
        this.context = context;

        View view = LayoutInflater.from(context).inflate( R.layout.common_list_pop_layout,null,false);
        listView = (ListView) view.findViewById(R.id.content);

        setContentView(view);

        // Each row adds dimen_120_dip and dimen_10_dip pads the whole list. If that reaches half
        // of AppUtils.screenHeight, it becomes half minus 50 px; a 2000 px screen caps it at 950.
        // items must be non-null.
        this.height = (int) (items.size() * this.context.getResources().getDimension(R.dimen.dimen_120_dip) + this.context.getResources().getDimension(R.dimen.dimen_10_dip));
        if(height >= AppUtils.screenHeight / 2){
            height = AppUtils.screenHeight / 2 - 50;
        }
        setHeight(height);


        // Fully transparent background, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        setupList();

    }

    private void setupList(){
        BankAdapter adapter = new BankAdapter();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null callback, a tap neither reports nor dismisses.
                if(callback != null){
                    callback.callBack(position,items.get(position));
                    dismiss();
                }
            }
        });
    }


    /**
     * x is the anchor's horizontal centre, so the popup's left edge starts there. y is the
     * anchor's top minus the popup height minus 10, so the popup's bottom sits 10 px above the
     * anchor.
     */
    public void  showAbove(View view){
        if(!isShowing()){
            int[] location = new int[2] ;
            view.getLocationOnScreen(location);

            showAtLocation(view,Gravity.NO_GRAVITY,location[0] + view.getWidth()/2,location[1] - height - 10);
        }else{
            dismiss();
        }
    }

    public void  showBelow(View view){
        if(!isShowing()){
            showAsDropDown(view);
        }else{
            dismiss();
        }
    }

    private  class BankAdapter extends  BaseAdapter{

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

            BankViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_pop_item_layout,null,false);;

                holder = new BankViewHolder(convertView);
                convertView.setTag(holder);

            }else{
                holder = (BankViewHolder) convertView.getTag();

            }


            // The bank code rides along as the name view's tag, while the callback receives the
            // whole bean.
            CardBinResult.DataBean item = items.get(position);
            holder.nameView.setText(item.getBank_name());
            holder.nameView.setTag(item.getBank_code());

            // Recycled rows may carry either state, so both branches set visibility explicitly;
            // only the last row hides its divider.
            if(position == items.size() - 1){
                holder.divider.setVisibility(View.INVISIBLE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }




        private class BankViewHolder {
            TextView nameView;
            TextView divider;

            public BankViewHolder(View view){
                nameView = (TextView) view.findViewById(R.id.title);
                divider = (TextView) view.findViewById(R.id.line);
            }

        }
    }

}
