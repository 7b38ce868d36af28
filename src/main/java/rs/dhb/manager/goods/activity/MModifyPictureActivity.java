/*
 * Collects goods pictures from the camera or the gallery and returns their addresses to the
 * caller. A click starts either a capture into a cache file or a gallery pick. onActivityResult
 * decodes the image that came back, appends it to the list the adapter shows and records its
 * address. Confirm returns the addresses collected so far, and the pending capture file survives
 * recreation through the saved state.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.storage.FileHelper2;
import com.rs.ipc.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import rs.dhb.manager.adapter.MModifyPictureAdapter;
import rs.dhb.manager.goods.model.MPictureResult;

/** Picks goods pictures from the camera or the gallery and hands their addresses back ("pictures"). */
public class MModifyPictureActivity extends DHBActivity {
    private static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2;

    /**
     * These view fields have no lookup in this class and are expected to be filled by
     * ButterKnife.bind in onCreate.
     */
    ImageButton mIbtnBack;
    TextView mHomeTitle;
    TextView mHomeRight1;
    RecyclerView mRv;
    Button mBtnCamera;
    Button mBtnPicBook;
    Button mBtnOk;

    /**
     * pictures and uris grow together, one entry each per returned image, so index i of one
     * matches index i of the other.
     */
    private final List<MPictureResult.MPictureData> pictures = new ArrayList<>();
    private final ArrayList<String> uris = new ArrayList<>();
    private MModifyPictureAdapter adapter;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the capture path first lets a camera result that arrives after recreation
        // still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.act_m_modify_picture);
        ButterKnife.bind(this);
        mHomeTitle.setText(R.string.xiugaitupian_pll);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MModifyPictureAdapter(pictures, this);
        mRv.setAdapter(adapter);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
        } else if (id == R.id.btn_camera) {
            // Each capture gets a new timestamped file. The camera writes through the content URI
            // from FileHelper2, and the result reads the same file back through a file URI.
            photoFile = new File(getCacheDir(), "goods_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(this, photoFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (id == R.id.btn_pic_book) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
        } else if (id == R.id.btn_ok || id == R.id.home_right1) {
            // Returns every address collected, including those whose image failed to decode, or an
            // empty list when nothing was added.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("pictures", uris));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // A camera result is read from the file chosen before launch, and a gallery result from
        // the returned intent. A gallery result without data stops here.
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(photoFile) : data == null ? null : data.getData();
        if (uri == null) return;
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        MPictureResult.MPictureData item = new MPictureResult.MPictureData();
        item.setBitmap(bitmap);
        item.setUploaded(false);
        pictures.add(item);
        uris.add(uri.toString());
        adapter.notifyItemInserted(pictures.size() - 1);
    }
}
