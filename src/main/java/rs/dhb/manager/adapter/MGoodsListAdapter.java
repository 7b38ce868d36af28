/*
 * Supplies a ListView with goods rows. getView recycles or inflates a row, fills its Holder from
 * the item at that position, and sends clicks on the row or on its custom-field list to the
 * AdapterListener along with that item's goods id. Tag chips are built through CommonUtil and
 * cached in tagsByPosition, keyed by list position. The photo width is measured from the first row
 * laid out, then reused to size image URLs for later rows. The backing list is held by reference,
 * so the caller must call notifyDataSetChanged after changing it.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ImageUrlUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zhy.adapter.abslistview.ViewHolder;

import rs.dhb.manager.goods.model.MGoodsListResult;

public class MGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<MGoodsListResult.MGoodsListItem> goodsList;
    private AdapterListener clickListener;
    /**
     * Tag lists keyed by list position, not by goods id, so an entry belongs to whichever item
     * currently sits at that index.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsByPosition = new HashMap<>();

    /**
     * Stays 0 until a photo view has been measured. After that it is the pixel width passed to
     * resizeImageUrl for every row.
     */
    int photoWidth = 0;

    public MGoodsListAdapter(List<MGoodsListResult.MGoodsListItem> goodsList,
                             Context context, AdapterListener clickListener) {
        this.context = context;
        this.goodsList = goodsList;
        this.clickListener = clickListener;
    }

    /**
     * 方法描述:过滤有效字段数据
     */
    private List<GoodsItem.CustomField> filterValidFields(List<GoodsItem.CustomField> fields) {
        // Null or empty input is returned unchanged, so callers must still handle null. Otherwise
        // a new list keeps only fields whose name and value are both non-empty, e.g. [(color,
        // red), (size, "")] yields [(color, red)].
        if (fields != null && fields.size() > 0) {
            List<GoodsItem.CustomField> validData = new ArrayList<>();
            for (GoodsItem.CustomField field : fields) {
                if (!TextUtils.isEmpty(field.getName())
                        && !TextUtils.isEmpty(field.getValue())) {
                    validData.add(field);
                }
            }
            return validData;
        }
        return fields;
    }

    /**
     * 方法描述:通知观察者
     */
    private void notifyItemClicked(int position, View view) {
        // Reads the goods id when the click happens, so the position captured at bind time must
        // still be a valid index in goodsList.
        clickListener.adapterViewClicked(position, view, goodsList.get(position).getGoods_id());
    }

    private SpannableString buildTagSpans(String tagName, int length) {
        SpannableString ss = new SpannableString(tagName);
        Resources res = context.getResources();

        // Visits indices 0, 2, 4 and so on below length, treating them as one-character markers
        // separated by one character. For "推,热" with length 3, indices 0 and 2 each become an
        // image span. length must not exceed tagName's length, or substring throws.
        for (int i = 0; i < length; i += 2) {
            String s = tagName.substring(i, i + 1);
            Drawable bmp;
            // 推 and 热 each select their own drawable. Any other character gets the default
            // drawable.
            switch (s) {
                case "推":
                    bmp = res.getDrawable(R.drawable.recommend);
                    break;
                case "热":
                    bmp = res.getDrawable(R.drawable.selling);
                    break;
                default:
                    bmp = res.getDrawable(R.drawable.xin);
                    break;
            }
            // ImageSpan draws at the drawable's bounds, so they are set to its intrinsic size
            // first, or it would draw with empty bounds.
            bmp.setBounds(0, 0, bmp.getIntrinsicWidth(), bmp.getIntrinsicHeight());
            ss.setSpan(new ImageSpan(bmp, ImageSpan.ALIGN_BASELINE), i, i + 1, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    private void bindTags(int position, HorizontalScrollView tagLayout
            , LinearLayout tagTag, String tagName, String oldFlag
            , List<GoodsItem.GoodsNewType> tags) {

        // Tag list cached from an earlier bind of this position. It is replaced below whenever the
        // group view carries no tag.
        List<GoodsItem.GoodsNewType> tagsCache = tagsByPosition.get(position);


        // When the group has no view tag, the tags are recomputed from the item's type and
        // new-type list and stored for this position.
        if (tagTag.getTag() == null) {
            tagsCache = CommonUtil.getTagNames(tagName, oldFlag, tags);
            tagsByPosition.put(position, tagsCache);
        }

        // A recycled row still holds the chips of the item it showed before, so they are cleared
        // before new ones are added.
        tagTag.removeAllViews();

        String tag = position + "";

        // A null or empty tag list hides the whole scroller, so the row keeps no empty strip.
        if (ListUtils.isNullOrEmpty(tagsCache)) {
            tagLayout.setVisibility(View.GONE);
        } else {
            if (tagTag.getChildCount() == 0) {
                tagLayout.setVisibility(View.VISIBLE);
                GoodsItem.GoodsNewType item;
                TextView tagView;
                LinearLayout.LayoutParams params;
                for (GoodsItem.GoodsNewType notUsed : tagsCache) {
                    tagView = new TextView(context);
                    item = notUsed;
                    tagView.setText(item.getTags_name());
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    // A missing colour uses the default text colour. Otherwise a leading # is
                    // added when absent, e.g. "ff6600" becomes "#ff6600". Color.parseColor throws
                    // on a string it cannot parse.
                    if (StringUtils.isEmpty(item.getTags_color())) {
                        tagView.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String tagColor = item.getTags_color();
                        if (!tagColor.contains("#")) {
                            tagColor = "#" + tagColor;
                        }
                        tagView.setTextColor(Color.parseColor(tagColor));
                    }
                    tagView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    tagView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Right margin only, which spaces the chips apart along the horizontal row.
                    params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tagView.setLayoutParams(params);

                    tagTag.addView(tagView);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted into or removed from
        // the list.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        Holder viewHolder;
        // A null view means there is nothing to recycle. A new row is inflated and its Holder
        // stored in the view tag. A recycled row reuses its Holder, so every visible state below
        // must be set again. No parent is passed, so layout parameters from the row root are not
        // applied.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_m_goodslist_layout, null);
            viewHolder = new Holder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (Holder) view.getTag();
        }
        final MGoodsListResult.MGoodsListItem goodsItem = goodsList.get(i);

        // Rows with a picture show the image area and the name with its model. Rows without one
        // hide the image and build the name from the type markers instead.
        if (goodsItem.isHasPicture()) {
            viewHolder.imgLayout.setVisibility(View.VISIBLE);
            viewHolder.photo.setTag(goodsItem.getGoods_picture());

            if (goodsItem.getGoods_picture() != null && !goodsItem.getGoods_picture().equals("")) {
                // Before any row has been measured, the URL is sized inside a posted Runnable that
                // runs after layout and records the measured width. Every row bound while
                // photoWidth is still 0 takes this path.
                if (photoWidth == 0) {
                    // the photo width is only known once the view has been measured
                    viewHolder.photo.post(new Runnable() {
                        @Override
                        public void run() {
                            photoWidth = viewHolder.photo.getMeasuredWidth();
                            // The resized URL is stored back into the item, so the next bind of
                            // the same item passes the already resized URL to resizeImageUrl
                            // again.
                            goodsItem.setGoods_picture(ImageUrlUtils.resizeImageUrl(goodsItem.getGoods_picture()
                                    , photoWidth, "管理端-商品"));
                            viewHolder.photo.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
                        }
                    });
                } else {
                    goodsItem.setGoods_picture(ImageUrlUtils.resizeImageUrl(goodsItem.getGoods_picture()
                            , photoWidth, "管理端-商品"));
                    viewHolder.photo.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
                }
            } else {
                // A null or empty URL shows the placeholder image instead of loading anything.
                viewHolder.photo.setImageResource(R.drawable.invalid2);
            }
            if (StringUtils.isEmpty(goodsItem.getGoods_model())) {
                viewHolder.title.setText(goodsItem.getGoods_name());
            } else {
                // Full-width brackets join name and model, e.g. name Pen and model A1 give
                // "Pen（A1）".
                viewHolder.title.setText(goodsItem.getGoods_name() + "（" + goodsItem.getGoods_model() + "）");
            }
        } else {
            viewHolder.imgLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(goodsItem.getGoods_type())) {
                StringBuilder sb = new StringBuilder(goodsItem.getGoods_name());
                android.text.SpannableStringBuilder s = CommonUtil.setSuggestInfoByring(sb, null, goodsItem.getGoods_type()
                        , goodsItem.getGoods_new_type());
                viewHolder.title.setText(s);
            } else {
                viewHolder.title.setText(goodsItem.getGoods_name());
            }
        }
        // Tags are rebuilt for every row, whichever picture branch ran above.
        bindTags(i, viewHolder.tagLayout, viewHolder.tagGroup, null, goodsItem.getGoods_type(), goodsItem.getGoods_new_type());
        // Only the option value "T" shows the spec count. An empty count clears the text so a
        // recycled row does not keep the previous item's value.
        if ("T".equals(goodsItem.getOptions())) {
            viewHolder.priceCount.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(goodsItem.getPrice_count())) {
                viewHolder.priceCount.setText("");
            } else {
                viewHolder.priceCount.setText(goodsItem.getPrice_count() + AppUtils.appContext.getString(R.string.zhongguige_nq7));
            }
        } else {
            viewHolder.priceCount.setVisibility(View.GONE);
        }
        viewHolder.unit.setText(goodsItem.getBase_units());
        viewHolder.goodsNumV.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goodsItem.getGoods_num());
        viewHolder.price.setText(goodsItem.getWhole_price());

        // Values "3" and "2" each show the disabled button with its own label and hide the cart
        // button. Any other value hides both buttons. A null value throws NullPointerException, as
        // any switch on a null String does.
        String getGoods_priate = goodsItem.getTranslation();
        switch (getGoods_priate) {

            case "3":
                viewHolder.shopping_car_no.setVisibility(View.VISIBLE);
                viewHolder.shopping_car.setVisibility(View.GONE);
                viewHolder.shopping_car_no.setText("售罄");
                break;
            case "2":
                viewHolder.shopping_car_no.setVisibility(View.VISIBLE);
                viewHolder.shopping_car.setVisibility(View.GONE);
                viewHolder.shopping_car_no.setText(AppUtils.appContext.getString(R.string.yushou_avd));
                break;
            default:
                viewHolder.shopping_car_no.setVisibility(View.GONE);
                viewHolder.shopping_car.setVisibility(View.GONE);
                break;
        }

        //自定义字段
        List<GoodsItem.CustomField> validData = filterValidFields(goodsItem.getCustom_field());

        // A new adapter is set on each bind so the nested list shows this row's fields rather than
        // those of the row's previous item. It is hidden when no valid field remains.
        if (validData != null && validData.size() > 0) {
            viewHolder.id_goods_custom_field_lv.setVisibility(View.VISIBLE);
            //自定义字段
            viewHolder.id_goods_custom_field_lv.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<GoodsItem.CustomField>(context,
                    R.layout.item_mgoods_custom_file, validData) {

                @Override
                protected void convert(ViewHolder viewHolder, GoodsItem.CustomField item, int pos) {
                    ((TextView) viewHolder.getView(R.id.id_kv_tv)).setText(item.getName() + "：" + item.getValue());
                }
            });
        } else {
            viewHolder.id_goods_custom_field_lv.setVisibility(View.GONE);
        }

        // A tap on a custom-field line reports the outer row position i, not the line's own
        // position, so it behaves like a click on the row.
        viewHolder.id_goods_custom_field_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                notifyItemClicked(i, view);
            }
        });
        // Each bind sets a new listener holding the current position, replacing the one left from
        // the row's previous item.
        view.setOnClickListener(new ItemClickListener(view, i));
        return view;
    }

    /**
     * View references for one row. They are filled by binding against the row view, so every
     * annotation id must exist in the row layout.
     */
    class Holder {
        @BindView(R.id.goods_l_img)
        SimpleDraweeView photo;
        @BindView(R.id.goods_l_name)
        TextView title;
        @BindView(R.id.goods_l_price)
        TextView price;
        @BindView(R.id.goods_l_car)
        ImageButton shopping_car;
        @BindView(R.id.goods_l_car_no)
        Button shopping_car_no;
        @BindView(R.id.goods_l_img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.goods_l_dgg)
        TextView priceCount;
        @BindView(R.id.goods_l_bh)
        TextView goodsNumV;
        @BindView(R.id.goods_l_unit1)
        TextView unit;
        @BindView(R.id.goods_l_price_l)
        LinearLayout priceLayout;
        @BindView(R.id.goods_info_layout_layout)
        RelativeLayout noClickLayout;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;
        @BindView(R.id.id_goods_custom_field_lv)
        RealHeightListView id_goods_custom_field_lv;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Keeps the position captured when the row was bound and reports it together with the clicked
     * view.
     */
    class ItemClickListener implements View.OnClickListener {
        View view;
        int position;

        public ItemClickListener(View view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            notifyItemClicked(position, v);
        }
    }
}
