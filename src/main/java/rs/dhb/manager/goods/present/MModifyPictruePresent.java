/*
 * Loads, reorders and uploads goods pictures. loadData's 1030 response is parsed and shown.
 * modifyPicture posts the picture order directly through the network helper under 1026.
 * uploadPicture writes each pending bitmap to a JPEG in the image cache directory and uploads it
 * under 9527. Static counters on MModifyPictureFragment track progress: uploadDone rises per file
 * sent and uploadTotal per upload result, success or failure, so the fragment can compare the two.
 */
package rs.dhb.manager.goods.present;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.goods.activity.MModifyPictureFragment;
import rs.dhb.manager.goods.model.MModifyPicture;
import rs.dhb.manager.goods.model.MModifyPictureModel;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.view.MModifyPictureView;

public class MModifyPictruePresent {

	private MModifyPictureView pictureView;
	private MModifyPictureModel model;

	public MModifyPictruePresent(MModifyPictureView pictureView) {
		this.pictureView = pictureView;
		model = new MModifyPictureModel();
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void networkSuccess(int requestCode, Object data) {
			switch (requestCode) {
			case 1030:
				MPictureResult dataResult = JsonUtils.fromJsonSafe(
						data.toString(), MPictureResult.class);
				// Unlike the other branches, a null data field is passed through to the view.
				if (dataResult != null) {
					pictureView.showPicture(dataResult.getData());
				}
				break;
			case 1026:
				pictureView.modifyPicterSuccess();
				break;
			case 9527:
				// The counter is raised before the view is notified, so the view sees the updated
				// count. data is cast to a String array.
				MModifyPictureFragment.uploadTotal++;
				pictureView.uploadSuccess((String[])data);
				break;

			default:
				break;
			}

		}

		@Override
		public void networkFailure(int requestCode, Object data) {
			// Only 1026 and 9527 failures reach the view. Other codes are ignored.
			switch (requestCode) {
			case 1026:
				pictureView.modifyFailure();
				break;
			case 9527:
				MModifyPictureFragment.uploadTotal++;
				pictureView.uploadFailure();
				break;
			}

		}

		@Override
		public void permissionDenied(JSONObject jsonObject, int requestCode,
				String message, String tip_close) {
			PermissionHelper2.showPermissionDeniedTip(this,jsonObject, requestCode, message, tip_close);
		}
	};

	public void loadData(Fragment fragment, String goods_id) {
		model.loadData(fragment, goods_id, callBack);
	}

	public void modifyPicture(Fragment fragment, List<MPictureResult.MPictureData> picture,
			String goods_id) {
		// Builds one entry per picture in list order, carrying the goods id, resource id and sort.
		// The whole object is sent as JSON in the val parameter.
		MModifyPicture pictures = new MModifyPicture();
		pictures.setSkey(AppUtils.skey);
		List<MModifyPicture.MModifyContent> lContents = new ArrayList<>();
		for (MPictureResult.MPictureData data : picture) {
			MModifyPicture.MModifyContent content = new MModifyPicture.MModifyContent();
			content.setGoods_id(goods_id);
			content.setResource_id(data.getResource_id());
			content.setSort(data.getSort());
			lContents.add(content);
		}
		pictures.setContent(lContents);
		pictures.setGoods_id(goods_id);
		
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("c", "GoodsManager");
		params.put("a", "updateGoodsResource");
		params.put("val", JsonUtils.toJsonText(pictures));
		ZenviDexNet.doPostWithHandleError(fragment, callBack, url,
				1026, params);

	}

    public void uploadPicture(Context context, List<MPictureResult.MPictureData> lData, String goods_id) {
    	Map<String, String> content1 = new HashMap<>();
    	content1.put("content_table", "business_goods");
    	content1.put("content_id", goods_id);
    	// The loading dialog is shown before any work, and nothing in this method hides it.
    	LoadingDialog.show(context,"");
    	Map<String, String> param = new HashMap<>();
    	param.put("skey", AppUtils.skey);
    	// The content table and id go as a JSON array holding a single map.
    	param.put("content", JsonUtils.mapToJsonArrayString(content1));
		Map<String, String> params = new HashMap<>();
		params.put("c", "GoodsManager");
		params.put("a", "uploadAttachment");
		params.put("val", JsonUtils.mapToJsonObjectString(param));
		String baseDir = FileDirs.getImageCacheDir();
		File dir = new File(baseDir);
		if (!dir.exists() && !dir.isDirectory()) {
			dir.mkdirs();
		}
    	for (MPictureResult.MPictureData data : lData) {
			// Skips pictures with no bitmap or already marked uploaded.
			if (data.getBitmap() != null && !data.isUploaded()) {
				try {
					Bitmap bp = data.getBitmap();
					// The file is named by the sort value, so two pictures with the same sort
					// write to the same file.
					File imgFile = new File(baseDir + "/" + data.getSort());
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(imgFile));
					bp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
					bos.close();
					// Counted only after compression succeeds. An IOException skips both the count
					// and the upload.
					MModifyPictureFragment.uploadDone++;
					// The sort value is sent as the upload tag, and the same params map is shared
					// by every file.
					FileHelper.uploadFile(C.BaseUrl,
							String.valueOf(data.getSort()), imgFile, params,
							callBack);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    }
	
	public void showLoding() {
		pictureView.showLoding();
	}
}
