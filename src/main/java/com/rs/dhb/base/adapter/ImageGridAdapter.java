/*
 * Shows image thumbnails in a grid, loading each resource's file path into a Fresco
 * SimpleDraweeView. Each getView call inflates a new cell.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.me.bean.BudgeDetailResult;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	/**
	 * Must be non-null; getCount calls size directly.
	 */
	private List<BudgeDetailResult.ImageResource> resources;

	public ImageGridAdapter(List<BudgeDetailResult.ImageResource> resources) {
		this.resources = resources;
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {

		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BudgeDetailResult.ImageResource resource = resources.get(position);
		View view;
		// convertView is never reused; attachToRoot false keeps the parent's layout params.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_img_layout, parent, false);
		final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image_view);
			// The path is parsed as a URI and handed to Fresco, which loads the image
			// asynchronously.
			imageView.setImageURI(Uri.parse(resource.getFile_path()));

		return view;

	}
}
