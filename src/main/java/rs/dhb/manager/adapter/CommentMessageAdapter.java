/*
 * Shows comment messages as chat rows. Each row is inflated once from item_me_chat, and its child
 * views are cached in a CommentHolder stored as the view's tag. A reused row is then rebound from
 * the model at its position. Messages whose operation name is "admin" fill the send side, all
 * others fill the receive side, and the divider under the last row is hidden.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;

import java.util.List;

import rs.dhb.manager.order.model.MCommentMessageModel;

public class CommentMessageAdapter extends BaseAdapter {

    /**
     * Stored as passed in. getCount and getView read it on every call, so it must match what the
     * list shows.
     */
    private List<MCommentMessageModel> comments;
    private Context context;


    public CommentMessageAdapter(Context c, List<MCommentMessageModel> comments) {
        this.comments = comments;
        this.context = c;
    }


    @Override
    public int getCount() {

        return comments.size();
    }
    // 返回条目类型的数量
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int i) {

        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        CommentHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its lookups are
        // cached. Otherwise the holder in the tag saves the findViewById calls.
        if (view == null) {
            holder = new CommentHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_me_chat, null);

            holder.timeView = (TextView) view.findViewById(R.id.lv_time);
            holder.timeView2 = (TextView) view.findViewById(R.id.lv_time2);

            holder.sendLayout = (RelativeLayout) view.findViewById(R.id.lv_send);
            holder.sendText = (TextView) view.findViewById(R.id.lv_send_tv);
            holder.sendImage = (ImageView) view.findViewById(R.id.lv_send_img);

            holder.receiveLayout = (RelativeLayout) view.findViewById(R.id.lv_rcv);
            holder.receiveText = (TextView) view.findViewById(R.id.lv_rcv_tv);
            holder.receiveImage = (ImageView) view.findViewById(R.id.lv_rcv_img);

            holder.lineLayout = (RelativeLayout) view.findViewById(R.id.lay_line);

            view.setTag(holder);
        } else {
            holder = (CommentHolder) view.getTag();
        }

        MCommentMessageModel model = comments.get(i);
        // Both layouts are set on every bind because a recycled row may still show the other side.
        // The time goes to timeView for sent messages and to timeView2 for received ones.
        if ("admin".equals(model.getOperation_name())) { //管理员发出的
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.receiveLayout.setVisibility(View.GONE);
            holder.sendText.setText(model.getRemark());
            holder.timeView.setText(model.getCreate_date());
        } else {  //其他为接收的
            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receiveText.setText(model.getRemark());
            holder.timeView2.setText(model.getCreate_date());

        }
        // The else branch restores the divider because a recycled row may have been the last one
        // earlier. For example, with 5 comments only position 4 hides it.
        if (i == comments.size()-1) {
            //最后一个条目隐藏分隔条
            holder.lineLayout.setVisibility(View.GONE);
        } else {
            //其他的show
            holder.lineLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches a row's child views so rebinding a reused row needs no lookups. There is one instance
     * per inflated row.
     */
    class CommentHolder {
        TextView timeView, timeView2;
        RelativeLayout sendLayout;
        TextView sendText;
        ImageView sendImage;

        RelativeLayout receiveLayout;
        TextView receiveText;
        ImageView receiveImage;

        RelativeLayout lineLayout;
    }

}
