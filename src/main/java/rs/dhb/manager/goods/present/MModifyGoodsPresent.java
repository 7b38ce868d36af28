/*
 * Loads and saves goods details for a fragment screen. The model sends the requests, and a single
 * callback routes each result to the view by request code: 1026 parses and shows the details, and
 * 1028 reports a successful save. Failures are ignored, and permission denials go to the shared
 * tip helper.
 */
package rs.dhb.manager.goods.present;

import androidx.fragment.app.Fragment;

import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyModel;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.view.MModifyGoodsView;

public class MModifyGoodsPresent {

	private MModifyGoodsView modifyGoodsView;
	private MModifyModel model;

	public MModifyGoodsPresent(MModifyGoodsView modifyGoodsView) {
		this.modifyGoodsView = modifyGoodsView;
		model = new MModifyModel();
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void networkSuccess(int requestCode, Object data) {
			// Only 1026 parses the body. An unparseable body or a missing data field leaves the
			// view unchanged, and unknown codes are dropped.
			switch (requestCode) {
			case 1026:
				MModifyResult dataResult = JsonUtils.fromJsonSafe(
						data.toString(), MModifyResult.class);
				if (dataResult != null && dataResult.getData() != null) {
					modifyGoodsView.showData(dataResult.getData());
				}
				break;
			case 1028:
				modifyGoodsView.modifySuccess();
				break;
			default:
				break;
			}

		}

		@Override
		public void networkFailure(int requestCode, Object data) {
		}

		@Override
		public void permissionDenied(JSONObject jsonObject, int requestCode,
				String message, String tip_close) {

			// The callback passes itself as the first argument to the tip helper.
			PermissionHelper2.showPermissionDeniedTip(this,jsonObject, requestCode, message, tip_close);
		}
	};

	public void loadData(Fragment fragment, String goods_id) {
		model.loadData(fragment, goods_id, callBack);
	}

	public void modify(Fragment fragment, MModifyGoodsDetail data) {
		model.modifyData(fragment, data, callBack);
	}

	public void showLoding() {
		modifyGoodsView.showLoding();
	}

}
