/*
 * Screen callbacks for goods pictures: loading, the picture list, save success or failure, and
 * upload success with its values or upload failure.
 */
package rs.dhb.manager.goods.view;

import java.util.List;

import rs.dhb.manager.goods.model.MPictureResult;

public interface MModifyPictureView {
    void showLoding();

    void showPicture(List<MPictureResult.MPictureData> pictures);

    void modifyPicterSuccess();

    void modifyFailure();

    void uploadSuccess(String... values);

    void uploadFailure();
}
