/*
 * Shows goods images in a RecyclerView. An item with no URL shows its in-memory bitmap; any other
 * item loads its URL. Tapping an image reports its position to an optional AdapterListener. The
 * position is stored as the view tag at bind time and read back in the click handler.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.goods.model.MGoodsImage;

public class MAddGoodsImgsAdapter extends RecyclerView.Adapter{
	/**
	 * Held by reference; changes to this list show only after the adapter is notified.
	 */
	private List<MGoodsImage> goodsImages;
	private AdapterListener listener;
	public MAddGoodsImgsAdapter(List<MGoodsImage> images)
	{
		this.goodsImages=images;
	}
	public void setListener(AdapterListener listener)
	{
		this.listener=listener;
	}
	@Override
	public int getItemCount() {
		return goodsImages.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
		ImageViewHolder ih=(ImageViewHolder)holder;
		MGoodsImage goodsImage=goodsImages.get(pos);
		// An empty or missing URL means the image exists only as a local bitmap.
		if(StringUtils.isEmpty(goodsImage.getUrl()))
		{
			ih.image.setImageBitmap(goodsImage.getBitmap());
		}
		else
		{
			BitmapHelper.loadImageToView(ih.image,Uri.parse(goodsImage.getUrl()));
			ih.image.setImageURI(Uri.parse(goodsImage.getUrl()));
		}
		// The click handler reads this tag instead of capturing pos, so it reports the position
		// from the latest bind.
		ih.image.setTag(pos);
		ih.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Clicks are ignored until setListener has been called.
				if(listener!=null)
				{
					listener.adapterViewClicked((Integer)arg0.getTag(),null,null);
				}
			}
		});
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		// The view is not attached to the parent here, because RecyclerView attaches it itself.
		return  new ImageViewHolder(LayoutInflater.from(arg0.getContext()).inflate(R.layout.add_goods_img_item_layout, arg0,false));
	}

    private class ImageViewHolder extends RecyclerView.ViewHolder
	{
		SimpleDraweeView image;
		public ImageViewHolder(View itemView) {
			super(itemView);
			image=(SimpleDraweeView) itemView.findViewById(R.id.img);
			
		}
		
	}

}
