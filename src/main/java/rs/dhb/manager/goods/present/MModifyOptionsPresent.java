/*
 * Loads and saves a single option of a goods item for a fragment screen. The model sends the
 * requests and this callback routes the results to the view: 1027 parses and shows the option
 * data, and 1028 reports a successful save. Network failures are ignored, and permission denials
 * go to the shared tip helper.
 */
package rs.dhb.manager.goods.present;

import androidx.fragment.app.Fragment;

import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import rs.dhb.manager.goods.model.MModifyGoodsDetail;
import rs.dhb.manager.goods.model.MModifyOptionsModel;
import rs.dhb.manager.goods.model.MModifyOptionsResult;
import rs.dhb.manager.goods.view.MModifyOptionsView;

public class MModifyOptionsPresent {

	private MModifyOptionsView optionsView;
	private MModifyOptionsModel model;

	public MModifyOptionsPresent(MModifyOptionsView optionsView) {
		this.optionsView = optionsView;
		model = new MModifyOptionsModel();
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void networkSuccess(int requestCode, Object data) {
			// Only 1027 parses the body. A parse failure or a missing data field shows nothing.
			switch (requestCode) {
			case 1027:
				MModifyOptionsResult dataResult = JsonUtils.fromJsonSafe(
						data.toString(), MModifyOptionsResult.class);
				if (dataResult != null && dataResult.getData() != null) {
					optionsView.showData(dataResult.getData());
				}
				break;
			case 1028:
				optionsView.modifySuccess();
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
			PermissionHelper2.showPermissionDeniedTip(this,jsonObject, requestCode, message, tip_close);
		}
	};

	/**
	 * Both the goods id and the option id go to the model to pick the option.
	 */
	public void loadData(Fragment fragment,String goods_id,String options_id) {
		model.loadData(fragment, goods_id,options_id, callBack);
	}

	public void modify(Fragment fragment, MModifyGoodsDetail data) {
		model.modifyData(fragment, data, callBack);
	}

	public void showLoding() {
		optionsView.showLoding();
	}

}
