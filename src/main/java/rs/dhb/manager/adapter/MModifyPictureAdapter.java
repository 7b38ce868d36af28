/*
 * Shows a list of editable pictures in a RecyclerView, each row with its image, a delete button
 * and a drag handle. A row draws the entry's bitmap when it has one, otherwise it loads the file
 * URL, falling back to a placeholder drawable when the URL is empty. Deleting removes the entry
 * from the list given to the constructor, notifies the adapter and then calls the deletion
 * listener. Pressing the drag handle hands the holder to the drag listener so the caller can start
 * a drag. Both listeners are optional and may be set at any time.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.List;

import rs.dhb.manager.goods.model.MPictureResult;

/**
 * 图片编辑适配器
 */
public class MModifyPictureAdapter extends RecyclerView.Adapter<MModifyPictureAdapter.Holder> {

    public static interface OnItemDeletedListener{
        void onItemDeleted();
    }

    public static interface OnDragStartListener{
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }
    
	private List<MPictureResult.MPictureData> pictures;
	private Context context;

	private OnDragStartListener dragStartListener;

    private OnItemDeletedListener itemDeletedListener;

	/**
	 * 创建一个图片编辑适配器
	 * @param pictures 图片源
     * @param context 上下文
	 */
	public MModifyPictureAdapter(List<MPictureResult.MPictureData> pictures, Context context) {
		super();
		this.pictures = pictures;
		this.context = context;
	}

    /**
     * Shows a loading dialog and dismisses it a second later on a Handler bound to the current
     * thread's looper; any exception is only printed.
     */
    private void showLoadingDialog(){
        if(context != null) {
            try {
                LoadingDialog.show(context, "加载中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	@Override
	public int getItemCount() {
		return pictures.size();
	}


	@Override
	public void onBindViewHolder(final Holder holder, final int position) {
		MPictureResult.MPictureData md = pictures.get(position);
		if (md.getBitmap() == null) {
			// The tag holds the URL for remote images and the position for bitmap entries.
			holder.imgV.setTag(md.getFile_url());
			if (!StringUtils.isEmpty(md.getFile_url())) {
				holder.imgV.setImageURI(Uri.parse(md.getFile_url()));
			} else {
				holder.imgV.setImageResource(R.drawable.invalid);
			}
		} else {
             holder.imgV.setTag(position);
			if ((Integer) holder.imgV.getTag() == position) {
				holder.imgV.setImageBitmap(md.getBitmap());
			}
		}
		
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than the bound one, because earlier
				// deletions shift rows; the range check skips clicks on rows whose position is -1
				// or past the end of the list.
				if (pictures.size() > holder.getLayoutPosition()&&holder.getLayoutPosition()>=0) {
					showLoadingDialog();
					// The list is the same reference passed to the constructor, so the caller sees
					// the removal too.
					pictures.remove(holder.getLayoutPosition());
					MModifyPictureAdapter.this.notifyItemRemoved(holder.getLayoutPosition());
                    if(itemDeletedListener != null){
                        itemDeletedListener.onItemDeleted();
                    }
				}
			}
		});

	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemV = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_m_pic_mdf, null);
		final Holder holder = new Holder(itemV);
		return holder;
	}

	public class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.imgv)
		SimpleDraweeView imgV;
		@BindView(R.id.delete)
		ImageView deleteBtn;
		@BindView(R.id.mov)
		ImageView dragBtn;

		public Holder(View itemV) {
			super(itemV);
			ButterKnife.bind(this, itemV);
			dragBtn.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only the down event is consumed, and that is when the drag is started; other
					// events return false and fall through.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (dragStartListener != null) {
							dragStartListener.onDragStart(Holder.this);
						}
						return true;
					}
					return false;
				}
			});
		}

	}

	public void setOnItemDeletedListener(OnItemDeletedListener l){
        this.itemDeletedListener = l;
	}

	public void setOnDragStartListener(OnDragStartListener l){
		this.dragStartListener = l;
	}

}
