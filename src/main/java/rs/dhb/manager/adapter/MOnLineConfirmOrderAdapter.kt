/*
 * Binds each split group of an online order confirmation into one list row: an optional title, a
 * goods count line, up to four goods thumbnails, editable remark and internal remark fields, the
 * split's price, tax and editable freight, and an optional notice. Edits flow back into the bound
 * Split_lists object itself. Remarks are written on every change, while freight input passes
 * through a debounced subject before it is stored and the host activity's total refresh is called.
 * Each EditText keeps its current watcher in a view tag keyed by its own id, so a recycled row can
 * drop the previous item's watcher before new text is set.
 */
package rs.dhb.manager.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.utils.ImageLoadUtils
import com.rs.dhb.utils.isInvoiceEnabled
import com.rs.dhb.view.CommonItemView
import io.reactivex.subjects.PublishSubject
import rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity
import rs.dhb.manager.order.activity.MOnLineOrderGoodsActivity
import rs.dhb.manager.order.model.MOnlineChekOutModel.Split_lists
import rs.dhb.manager.order.model.MOnlineDefaultInfoModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * hasSplit decides whether rows show their split title, and defaulutInfo supplies the default
 * invoice type used for the tax line.
 */
class MOnLineConfirmOrderAdapter(
    var attachActivity: MOnLineConfirmOrderActivity, data: List<Split_lists>?,
    var hasSplit: Boolean?, var defaulutInfo: MOnlineDefaultInfoModel?
) :
    BaseQuickAdapter<Split_lists, BaseViewHolder>(R.layout.item_m_online_confirm_order, data) {
    /**
     * Runs each time a row is bound or rebound, so every listener below is attached again to the
     * same recycled views; the text watchers replace those of the row's previous item.
     */
    override fun convert(helper: BaseViewHolder, item: Split_lists?) {
        bindTitleViewData(helper, item)
        bindGoodsInventoryViewData(helper, item)
        bindGoodsImageViewData(helper, item)
        bindRemarkViewData(helper, item)
        bindPrice(helper, item)
        bindNotice(helper, item)
    }

    private fun bindPrice(helper: BaseViewHolder, item: Split_lists?) {
        helper.setText(R.id.splitGoodsPriceTv, item?.split_total_price)
        helper.getView<View>(R.id.taxView).apply {
            // The tax row appears only when isInvoiceEnabled() returns true; the invoice type
            // passed to the item may be null when defaulutInfo or its nested fields are missing.
            if (isInvoiceEnabled()) {
                visibility = View.VISIBLE
                helper.setText(
                    R.id.splitGoodsTaxTv,
                    item?.geInvoicePrice(defaulutInfo?.data?.default_invoice?.invoice_type)
                )
            } else {
                visibility = View.GONE
            }
        }
        val splitGoodsFreightTv = helper.getView<EditText>(R.id.splitGoodsFreightTv)
        // The watcher of the row's previous item goes first, so setText does not store this
        // item's freight into that one.
        splitGoodsFreightTv.removeTextChangedListener(splitGoodsFreightTv.getTag(R.id.splitGoodsFreightTv) as TextWatcher?)
        splitGoodsFreightTv.setText(item?.split_freight_price)

        // A new subject is made on each bind and only the watcher attached below feeds it, so it
        // carries only text typed while this item is bound to the row.
        val textChangeSubject: PublishSubject<String> = PublishSubject.create<String>()

        splitGoodsFreightTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // setText on this field runs before this watcher is attached, so binding itself pushes
            // nothing into the subject; only later edits do.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textChangeSubject.onNext(s.toString())
            }
        }.also { splitGoodsFreightTv.setTag(R.id.splitGoodsFreightTv, it) })

        // Freight input goes through the subject; each emitted value is stored on the item
        // and the activity refreshes its totals.
        textChangeSubject.distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // distinctUntilChanged drops repeats and debounce waits for 300 ms of quiet, so
                // quickly typing 1, 12, 120 stores only 120; debounce times on RxJava's
                // computation scheduler, which is why values are moved back to the main thread
                // before this block runs.
                item?.apply { split_freight_price = it }
                // The refresh is requested only after the new freight has been stored on the item.
                attachActivity.refershToatalPrice()
            }

    }

    private fun bindNotice(helper: BaseViewHolder, item: Split_lists?) {
        helper.getView<View>(R.id.feeTipsView).apply {
            // notice may be null, and TextUtils.isEmpty treats null and empty alike, so both hide
            // the tips view.
            item?.notice.apply {
                if (!TextUtils.isEmpty(this)) {
                    visibility = View.VISIBLE
                    helper.setText(R.id.feeTipsTv, this)
                } else {
                    visibility = View.GONE
                }
            }

        }
    }

    private fun bindRemarkViewData(helper: BaseViewHolder, item: Split_lists?) {
        helper.getView<EditText>(com.rs.hongfubaicao.com.R.id.remarkEt).apply {
            // As with the freight, the previous item's watcher goes before setText.
            removeTextChangedListener(getTag(R.id.remarkEt) as TextWatcher?)
            setText(item?.remark)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every change is written straight to the item, with no debounce and no total
                    // refresh, unlike the freight field.
                    item?.remark = s.toString()
                }
            }.also { setTag(R.id.remarkEt, it) })
        }

        helper.getView<EditText>(R.id.innerRemarkEt).apply {
            removeTextChangedListener(getTag(R.id.innerRemarkEt) as TextWatcher?)
            setText(item?.internal_comtion)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    item?.internal_comtion = s.toString()
                }
            }.also { setTag(R.id.innerRemarkEt, it) })
        }
    }

    private fun bindGoodsInventoryViewData(helper: BaseViewHolder, item: Split_lists?) {
        // With split_goods_count 3 and split_goods_total_quantity 10 the text reads "3 种 10 个 ".
        helper.setText(
            R.id.splitGoodsInventoryTv,
            "${item?.split_goods_count} 种 ${item?.split_goods_total_quantity} 个 "
        )
    }

    private fun bindGoodsImageViewData(helper: BaseViewHolder, item: Split_lists?) {
        val splitGoodsIconLl = helper.getView<LinearLayout>(R.id.goodsImageRootView)
        // Thumbnails are rebuilt on each bind, since a recycled row still holds the previous
        // item's images.
        splitGoodsIconLl.removeAllViews()

        var visibleList = item?.goods_lists

        // goods_lists must be non-null here; with six goods the list is cut to the first four, and
        // with four or fewer it is used as is.
        if (visibleList!!.size >= MAX_VISIBLE_GOODS_IMAGES) {
            visibleList = visibleList.subList(0, MAX_VISIBLE_GOODS_IMAGES)
        }

        for (good in visibleList) {
            val layout =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_m_online_confirm_goods_image, null)
            val goodsImageIv = layout.findViewById<ImageView>(R.id.goodsImageIv)
            ImageLoadUtils.loadRoundedImage(mContext, goodsImageIv, good.goods_picture)
            splitGoodsIconLl.addView(layout)
        }

        // A full row gets an extra ellipsis image that opens the complete goods list.
        if (visibleList.size == MAX_VISIBLE_GOODS_IMAGES) {
            val layout =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_m_online_confirm_goods_image, null)
            val goodsImageIv = layout.findViewById<ImageView>(R.id.goodsImageIv)
            goodsImageIv.setImageResource(R.drawable.image_ellipsis)
            goodsImageIv.setOnClickListener {
                // The goods screen gets a copy of the whole goods_lists, not the cut-down list; a
                // group of exactly four goods also reaches this branch and shows the ellipsis.
                MOnLineOrderGoodsActivity.start(attachActivity, ArrayList(item?.goods_lists))
            }
            splitGoodsIconLl.addView(layout)
        }
    }

    private fun bindTitleViewData(helper: BaseViewHolder, item: Split_lists?) {
        val titleItemView = helper.getView<CommonItemView>(R.id.titleItemView)
        val titleItemLineView = helper.getView<View>(R.id.titleItemLineView)

        // A null hasSplit counts as false, so the title and its divider line are both hidden.
        if (hasSplit == true) {
            titleItemView?.setLeftViewText(item?.split_name)
        } else {
            titleItemView.visibility = View.GONE
            titleItemLineView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Caps the thumbnails per row; reaching the cap also adds the ellipsis image.
         */
        const val MAX_VISIBLE_GOODS_IMAGES = 4
    }
}
