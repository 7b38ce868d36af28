/*
 * Shows a workbench screen listing every function in groups, plus an editable row of commonly used
 * functions. The view model holds the lists `allFunData` and `commonUsedData`, which the three
 * adapters are built from. The click handlers change `commonUsedData` in place and then notify
 * whichever adapters show it. The `isEdit` LiveData switches between browse mode, where tapping a
 * function opens it, and edit mode, where tapping adds it and the delete grid removes or reorders
 * entries. Leaving the screen always goes through an unsaved-changes check.
 */
package rs.dhb.manager.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import app.workbench.navigation.WorkbenchNavigator
import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.Utils.NavigationHelper
import rs.dhb.manager.home.adapter.MWorkbenchFunDelAdapter
import rs.dhb.manager.home.adapter.MWorkbenchFunShowAdapter
import rs.dhb.manager.home.adapter.MWorkbenchGroupFunAdapter
import rs.dhb.manager.home.viewmodel.MWorkbenchVM
import rs.dhb.manager.view.DHBDialogNew
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration

class MWorkbenchActivity : DHBActivity() {

    /**
     * Lazy, so the view model is fetched and `attach` runs once, on first use, which is the
     * `isEdit` observer set up in `initView` after `setContentView`.
     */
    private val viewModel by lazy {
        ViewModelProvider(this@MWorkbenchActivity).get(MWorkbenchVM::class.java).apply {
            attach(this@MWorkbenchActivity)
        }
    }
    private var funShowAdapter: MWorkbenchFunShowAdapter? = null
    private var funDelAdapter: MWorkbenchFunDelAdapter? = null
    private var groupFunAdapter: MWorkbenchGroupFunAdapter? = null
    private var resetScrollViewScroll: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Stays false until the first tap on a grouped function, so the layout listener only records
     * heights while the screen is first filled.
     */
    private var enableScrollFix = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtils.makeStatusBarTransparent(this)
        CommonUtils.setStatusBarDarkMode(this, true)

        setContentView(R.layout.activity_mworkbench)
        initView()
        initData()
    }

    /**
     * A null value counts as browse mode. Besides swapping title, blocks and the save button, it
     * redraws all three lists so rows re-render for the new mode.
     */
    private fun changeEditMode(edit: Boolean?) {
        val editBe = edit == true

        findViewById<TextView>(R.id.tvTitle).apply {
            this.text = if (editBe) {
                "编辑常用功能"
            } else {
                "全部功能"
            }
        }

        findViewById<ShapeLinearLayout>(R.id.llCommonlyUsedShow).visibility = if (editBe) View.GONE else View.VISIBLE
        findViewById<ShapeLinearLayout>(R.id.llCommonlyUsedEdit).visibility = if (editBe) View.VISIBLE else View.GONE

        findViewById<ShapeTextView>(R.id.tvRight).visibility = if (editBe) View.VISIBLE else View.GONE

        groupFunAdapter?.isEdit = editBe

        groupFunAdapter?.notifyDataSetChanged()
        funShowAdapter?.notifyDataSetChanged()
        funDelAdapter?.notifyDataSetChanged()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.tvBack).apply {
            this.setOnClickListener {
                checkNotSave()
            }
        }

        findViewById<ShapeTextView>(R.id.tvRight).apply {
            this.setOnClickListener {
                viewModel.save()
            }
        }

        viewModel.isEdit.observe(this) {
            changeEditMode(it)
        }

        // Applied directly because the observer only delivers once the activity is started; this
        // sets the layout up straight away in `onCreate`.
        changeEditMode(viewModel.isEdit.value)

        findViewById<ShapeTextView>(R.id.tvEdit).apply {
            this.setOnClickListener {
                // Toggles the mode, treating a null value as false, so the first tap always enters
                // edit mode.
                viewModel.isEdit.value = !(viewModel.isEdit.value ?: false)
            }
        }

        funShowAdapter = MWorkbenchFunShowAdapter(viewModel.commonUsedData)

        findViewById<RecyclerView>(R.id.recyCommonlyUsedShow).apply {
            layoutManager = LinearLayoutManager(this@MWorkbenchActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = funShowAdapter
        }

        funDelAdapter = MWorkbenchFunDelAdapter(viewModel.commonUsedData).apply {
            enableDragList(findViewById<RecyclerView>(R.id.recyCommonlyUsedEdit), this)
            // Taps within 500 ms of the last are ignored. Otherwise the entry at `position` is
            // removed from the common list and that row is animated out. The group list is
            // refreshed so its "already added" marking, which comes from the predicate below,
            // follows the change.
            this.setOnItemClickListener { adapter, view, position ->
                if (CommonUtils.isFastDoubleClick(500)) {
                    return@setOnItemClickListener
                }
                viewModel.commonUsedData.removeAt(position)
                adapter.notifyItemRemoved(position)

                groupFunAdapter?.notifyDataSetChanged()
            }
        }

        findViewById<RecyclerView>(R.id.recyCommonlyUsedEdit).apply {
            adapter = funDelAdapter
            layoutManager = GridLayoutManager(this@MWorkbenchActivity, 4)
        }

        // The third argument tells the adapter whether a function is already common, matching by
        // `getKey()` rather than object equality. The trailing lambda handles a tap on a grouped
        // function.
        groupFunAdapter = MWorkbenchGroupFunAdapter(viewModel.allFunData, false, {
            viewModel.commonUsedData.any { common -> common.getKey() == it.getKey() }
        }) { adapter, group, info, pos ->
            enableScrollFix = true
            if (CommonUtils.isFastDoubleClick(500)) {
                return@MWorkbenchGroupFunAdapter
            }

            // Only an explicit false opens the function; a null edit state takes the else branch
            // and adds it to the common list instead.
            if ((viewModel.isEdit.value == false)) {
                fun start() {
                    WorkbenchNavigator.openWorkbenchItem(this@MWorkbenchActivity, info)
                }

                // The key is normalised with a leading slash, so keys stored with or without it
                // both match the cases below.
                NavigationHelper.ensureLeadingSlash(info.getKey()).let {
                    when (it) {
                        // 即可以拦截指定菜单的点击事件
                        "/m/order/valet",
                        "/m/order/valet/return",
                        -> {
                            // For these two menu keys, if a host activity exists and the home
                            // screen's system info carries a dialog with a type, the home
                            // activity's dialog check runs instead and the function is not opened.
                            // In any other case control falls through to `start()`.
                            if (this@MWorkbenchActivity.getHostActivity() != null && MHomeActivity.systemInfo?.getDialog() != null) {
                                val systemInfo = MHomeActivity.systemInfo
                                val dialogType =
                                    MHomeActivity.systemInfo?.getDialog()?.getDialog_type()
                                if (systemInfo?.getDialog() != null && dialogType != null) {
                                    (this@MWorkbenchActivity.getHostActivity() as MHomeActivity).checkSystemDialog()
                                    return@MWorkbenchGroupFunAdapter
                                }
                            }
                        }
                    }
                }
                start()
                return@MWorkbenchGroupFunAdapter
            } else {
                // `contains` uses equality on the info object, while the "already added" predicate
                // compares keys, so an entry is skipped here only if the object itself is already
                // present.
                if (viewModel.commonUsedData.contains(info)) {
                    return@MWorkbenchGroupFunAdapter
                }

                viewModel.commonUsedData.add(info)

                funDelAdapter!!.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
            }
        }

        findViewById<RecyclerView>(R.id.rvAllFunction).apply {
            this.adapter = groupFunAdapter
            layoutManager = LinearLayoutManager(this@MWorkbenchActivity)
            addItemDecoration(
                DHBDividerItemDecoration(
                    resources.getDimension(R.dimen.dimen_20_dip).toInt(),
                    resources.getColor(R.color.color_f7f7f7)
                )
            )
        }

        fixScrollViewScroll()

    }

    private fun initData() {
        // Loading is started before observing. Each emission hands the view model's lists to all
        // three adapters again.
        viewModel.loadData()
        viewModel.loadDataLiveData.observe(this) {
            groupFunAdapter?.setNewData(viewModel.allFunData)
            funDelAdapter?.setNewData(viewModel.commonUsedData)
            funShowAdapter?.setNewData(viewModel.commonUsedData)
        }
    }

    /**
     * `super` is not called, so back navigation closes the screen only through the `finish()`
     * calls in `checkNotSave`.
     */
    override fun onBackPressed() {
        checkNotSave()
    }

    /**
     * Any result other than false, null included, counts as unsaved and shows the dialog. Cancel
     * finishes without saving; confirm calls `save()` but does not finish here.
     */
    private fun checkNotSave(): Boolean {
        val check = viewModel.checkDataNotSave()
        if (check != false) {
            DHBDialogNew.Build(this@MWorkbenchActivity)
                .setCenterMsg("编辑的内容还未保存，是否要保存")
                .setListener(object : DHBDialogNew.DialogListener {
                    override fun onCancel() {
                        super.onCancel()
                        finish()
                    }

                    override fun onConfirm() {
                        viewModel.save()
                    }
                })
                .build()
                .show()
        } else {
            this@MWorkbenchActivity.finish()
        }
        return check
    }

    /**
     * 开启某个RecyclerView的拖动排序
     *
     * @param recyclerView      RecyclerView
     * @param adapter           RecyclerView的Adapter
     */
    private fun enableDragList(
        recyclerView: RecyclerView,
        adapter: BaseItemDraggableAdapter<*, *>,
    ) {
        // The callback connects `ItemTouchHelper` gestures to the adapter so moves reorder its
        // data; the `llRoot` view of each item is the drag handle.
        val callback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // 在Item上长按即可拖动
        adapter.enableDragItem(itemTouchHelper, R.id.llRoot, true)

        adapter.setOnItemDragListener(ItemDragPositionListener())
    }

    /**
     * Records the start and end positions of the most recent drag; moves in between are not
     * tracked.
     */
    internal class ItemDragPositionListener : OnItemDragListener {
        var dragStartPosition = 0
        var dragEndPosition = 0

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            dragStartPosition = pos
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int, target: RecyclerView.ViewHolder?, to: Int,
        ) {
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            dragEndPosition = pos
        }
    }

    /**
     * The null check keeps repeat calls from registering a second listener. On each layout pass,
     * once a grouped function has been tapped, growth of the scroll content is matched by
     * scrolling the same distance. For example, if the height goes from 1200 to 1500, the view
     * scrolls down by 300. Shrinking content only updates the stored height.
     */
    private fun fixScrollViewScroll() {
        if (resetScrollViewScroll == null) {
            resetScrollViewScroll = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var lastHeight = 0
                override fun onGlobalLayout() {
                    val height =
                        findViewById<NestedScrollView>(R.id.scrollView).getChildAt(0).height
                    if (height > lastHeight && enableScrollFix) {
                        val increse = height - lastHeight
                        findViewById<NestedScrollView>(R.id.scrollView).scrollBy(0, increse)
                    }
                    lastHeight = height
                }
            }
            findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.addOnGlobalLayoutListener(
                resetScrollViewScroll
            )
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: FragmentActivity): Intent {
            return Intent(
                context, MWorkbenchActivity::class.java
            )
        }
    }
}
