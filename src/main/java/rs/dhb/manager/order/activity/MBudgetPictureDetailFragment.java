/*
 * Shows one voucher image full size with an animated entrance and removes itself when the image
 * view calls back. newInstance puts the image address into the arguments. onCreateView binds the
 * views, reads that address and calls initView. initView sets the image, plays the animation on
 * its container, starts loading the image and registers backListener. backListener pops the host
 * activity's fragment back stack, which closes this fragment when it was added through a
 * back-stack transaction.
 */
package rs.dhb.manager.order.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.ImageTouchView;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

public class MBudgetPictureDetailFragment extends DHBFragment {

    private static final String TAG = "MBudgetPictureDetailFragment";

    /*大图的容器*/
    @BindView(R.id.show_extra_l)
    RelativeLayout bigImgLayout;
    /*大图的图片*/
    @BindView(R.id.show_extra_img)
    ImageTouchView bitPicture;

    private String  imageUrl;

    public static MBudgetPictureDetailFragment newInstance(String url)
    {
        MBudgetPictureDetailFragment fragment= new MBudgetPictureDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;

    }



    /**
     * Called by the image view; both arguments are ignored.
     */
    private ResponseCallback backListener= new ResponseCallback() {
        @Override
        public void callBack(int requestCode, Object response) {
            getHostActivity().getSupportFragmentManager().popBackStack();
        }
    };

   private void initView(){

       // The address is set directly and then handed again, with this fragment, to loadImage; the
       // alpha and scale animations run together as one set on the container.
       bitPicture.setImageURI(Uri.parse(imageUrl));

       Animation alpha= AnimationUtils2.alphaAnimation(0.1f,1.0f,300,0);
       Animation scale=AnimationUtils2.scaleAnimation(0,1,0,1,300,0);
       AnimationSet animationSet= AnimationUtils2.createAnimationSet(alpha,scale);
       bigImgLayout.startAnimation(animationSet);
       bitPicture.loadImage(imageUrl,this);

       bitPicture.setCallBack(backListener);


   }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied;
        // binding must come before initView, which uses both bound views.
        View view = inflater.inflate(R.layout.fgm_budget_picture_detail, null);
        ButterKnife.bind(this, view);

        imageUrl= getArguments().getString("url");

        initView();




        return view;

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);

    }
}
