/*
 * Shows the files attached to a budget entry and lets the user open or download each one.
 * onCreateView binds the views, then initList finds the download folder and attaches
 * PictureFileAdapter, which reads the list given at construction. Each row's button is labelled
 * from the file type and from whether a local copy exists. A tap sends images to the host
 * activity, local files to the document reader and other files to a download.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.rs.dhb.utils.DocumentReaderUtils;
import com.zenvidex.dhbplugin.util.DownloadUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({
    "NewApi", "ValidFragment"
})
public class BudgetPictureListFragment extends Fragment
{
	@BindView(R.id.extra_file_item)
	ListView pullLV;
	@BindView(R.id.extra_file_add)
	Button addV;
	@BindView(R.id.extra_file_tips)
	TextView tipsV;
	@BindView(R.id.extra_file_add_layout)
	LinearLayout addLayout;
	private String downloadDir;
	private static final String TAG = "BudgetPictureListFragment";
	private boolean editable;
	private String title;
	public static final int REQUEST_CODE_PICK = 909;
	public static final int REQUEST_CODE_CAMERA = 910;
	private List<BudgeDetailResult.ImageResource> imageResources;
	public static final int REQUEST_CODE_OPEN_FILE = 222;
	public static BudgetPictureListFragment instance;


	// The list is kept by reference and is not saved. A fragment recreated by the system through
	// the no-argument constructor therefore starts with an empty list.
	public BudgetPictureListFragment()
	{
		super();
		this.imageResources = new ArrayList<>();
	}

	// Keeps the caller's list by reference, so rows show that list's contents whenever the adapter
	// rebuilds them.
	@SuppressLint("ValidFragment")
	public BudgetPictureListFragment(List<BudgeDetailResult.ImageResource> resources, boolean editable)
	{
		super();
		this.imageResources = resources;
		this.editable = editable;
	}

	private void initList()
	{
		// Must be set before the adapter is attached, because every getView call puts downloadDir
		// in front of the file name to look for a local copy.
		downloadDir = DownloadUtils.getDownloadPath(DhbApplication.getAppContext());
		PictureFileAdapter adapter = new PictureFileAdapter();
		pullLV.setAdapter(adapter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(R.layout.fgm_budget_picture_list, null);
		// Binding has to come before initList, which uses the pullLV field that the binding fills
		// in.
		ButterKnife.bind(this, contentView);

		initList();
		return contentView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private class PictureFileAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return imageResources.size();
		}

		@Override
		public Object getItem(int position)
		{
			return imageResources.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.extra_file_name);
				holder.openButton = (Button) convertView.findViewById(R.id.extra_file_open);
				holder.lineView = (TextView) convertView.findViewById(R.id.extra_file_line);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final BudgeDetailResult.ImageResource resource = imageResources.get(position);
			holder.nameView.setText(resource.getOld_name());

			// Example: file_path "files/ab12.pdf" and old_name "report.v2.pdf" give name
			// "ab12.pdf" and type "pdf". With no '/' or '.', lastIndexOf returns -1 and
			// substring(0) keeps the whole string.
			int lp = resource.getFile_path().lastIndexOf("/");
			int op = resource.getOld_name().lastIndexOf(".");
			final String name = resource.getFile_path().substring(lp + 1);
			final String type = resource.getOld_name().substring(op + 1);
			final String filePath = downloadDir + name;
			// Images always get the open label in orange, since they are shown in-app; other types
			// get it only when a local copy exists, and otherwise get the grey download label.
			if(new File(filePath).exists()){
				holder.openButton.setText(getString(R.string.dakai_y2a));
				holder.openButton.setTextColor(Color.parseColor("#fe4600"));
			}else{
				if (FileHelper.isImageType(type))
				{
					holder.openButton.setText(getString(R.string.dakai_y2a));
					holder.openButton.setTextColor(Color.parseColor("#fe4600"));
				}
				else
				{
					holder.openButton.setText(getString(R.string.xiazai_eov));
					holder.openButton.setTextColor(Color.parseColor("#333333"));
				}
			}
			if (position == imageResources.size() - 1)
			{
				holder.lineView.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.lineView.setVisibility(View.VISIBLE);
			}
			// The listener is reset on every bind because a recycled row must act on its current
			// resource, type and path, not on the ones it was created for.
			holder.openButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Image files skip the label check and go to the host activity, cast to
					// IndexedCallback, with REQUEST_CODE_OPEN_FILE and the remote path; a host
					// that does not implement IndexedCallback raises ClassCastException.
					Button button = (Button) v;
					//图片特殊处理，已下载的图片在apk内置的查看模块显示
					if (FileHelper.isImageType(type))
					{
						((IndexedCallback) getActivity()).onValueSet(REQUEST_CODE_OPEN_FILE, 0, resource.getFile_path());
					}
					else
					{
						// The button's label doubles as state: the open label set above means a
						// local copy existed when the row was bound.
						if (button.getText().equals(getString(R.string.dakai_y2a)))
						{
							DocumentReaderUtils.INSTANCE.openFile(getActivity(), filePath);
						}
						else
						{
							//在系统中下载，已有下载的文件在系统中打开，否则重新下载文件
							FileHelper.downloadFile(getContext(), resource.getFile_path(), false);
						}
					}
				}
			});
			return convertView;
		}

		class ViewHolder
		{
			TextView nameView;
			Button openButton;
			TextView lineView;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Page timing is reported under TAG, ending here to pair with the start in onResume.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
}
