/*
 * Shows a category tree taken from the caller's intent and returns the tapped category to the
 * caller. onCreate sets the layout, binds the views, configures the list and its animations, and
 * then fills the list through Category5Adapter. A category tap sets an OK result with the name and
 * id and closes the screen. The back button closes it without setting a result, so the caller
 * receives the default cancelled result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.categry.model.CategoryResult;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

public class MUnionCategoryChooseActivity extends DHBActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.goodsdetail_back)
    ImageButton mGoodsdetailBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munion_category_choose);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        //recyclerview初始化
        DHBLinearLayoutManager localDHBLinearLayoutManager = new DHBLinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(localDHBLinearLayoutManager);
        RecyclerView.ItemAnimator localItemAnimator = recyclerView
                .getItemAnimator();
        // Animation durations are in milliseconds; moves take 200 ms, and adds, removes and
        // changes take 100 ms.
        localItemAnimator.setAddDuration(100L);
        localItemAnimator.setRemoveDuration(100L);
        localItemAnimator.setMoveDuration(200L);
        localItemAnimator.setChangeDuration(100L);
        // The "category_list" extra must be a CategoryResult.CategoryData; any other serializable
        // type fails with a ClassCastException at this cast.
        final Category5Adapter adapter = new Category5Adapter(this, (CategoryResult.CategoryData)
                getIntent().getSerializableExtra("category_list"));
        adapter.setOnCategoryClickListener(new Category5Adapter.OnCategorySelectedListener() {
            @Override
            public void onCategoryClick(String categoryId, String categoryName, String programCode, String find_answer_flag) {
                // The caller reads "category" and "category_id" only on an OK result.
                setResult(RESULT_OK,new Intent().putExtra("category",categoryName).putExtra("category_id",categoryId));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        // The adapter is attached before items are inserted, so the insertion at position 0 goes
        // into a list the RecyclerView is already showing.
        adapter.InsertItems(adapter.buildChildren(null),0);
    }

    @OnClick(R.id.goodsdetail_back)
    public void onViewClicked() {
        // No setResult call here, so the caller sees a cancelled result and keeps its current
        // category.
        finish();
    }
}
