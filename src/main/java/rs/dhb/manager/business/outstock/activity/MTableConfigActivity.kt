/*
 * Lets the user choose which columns of a table are shown and in what order, for the table named
 * in the launching intent. onCreate reads the table name, builds the list over the columns list,
 * then loads column settings from a config service call picked by the table's API scene. Tapping a
 * row flips its show flag, and dragging reorders rows through ItemDragListener, which swaps
 * entries in the activity's columns list. Confirm sends the whole list to the server and finishes
 * with RESULT_OK, while restore asks the server to reset the table and then reloads it. Each
 * request shows a loading dialog that its success and error handlers both dismiss.
 */
package rs.dhb.manager.business.outstock.activity

import com.rs.dhb.tools.okhttp.request.ResetTableConfigReq
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.ApiSceneEnum
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.request.UpdateTableConfigReq
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.TableColumn
import com.zenvidex.dhbplugin.view.LoadingDialog
import io.reactivex.rxjava3.core.Observable
import app.network.service.ServiceLocator
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.view.MessageDialog2
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class MTableConfigActivity : MOutStockFrameActivity(){
    companion object {
        const val TABLE_NAME_KEY = "tableName"

        /**
         * Builds the launch intent, putting tableName under TABLE_NAME_KEY so onCreate can read it
         * back into the tableName field.
         */
        fun createIntent(context: Context?, tableName: String): Intent {
            var intent=Intent(context, MTableConfigActivity::class.java)
            val bundle = Bundle()
            bundle.putString(TABLE_NAME_KEY, tableName)
            intent.putExtras(bundle)
            return intent
        }
    }
    private var tableName:String?=null
    /**
     * Working copy of the column settings: the adapter is built on it, taps and drags edit it in
     * place, and updateTable sends it as it stands.
     */
    private val columns:MutableList<TableColumn> = mutableListOf()

    private lateinit var mAdapter: ItemDragAdapter

    // 启用列表拖拽排序
    private fun setupDragSorting(adapter: ItemDragAdapter) {
        val itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(adapter))
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.rv))
        adapter.enableDragItem(itemTouchHelper, R.id.ivDrag, true)
        adapter.setOnItemDragListener(ItemDragListener(this,adapter))
    }

    private fun loadColumns() {
        LoadingDialog.show(this, "加载中...")
        createQueryCall().autoDisposeResponse( this)
            .subscribe({
                onColumnsLoaded(it)
            }, { e ->
                onLoadError(e)
            })
    }

    private fun onColumnsLoaded(data: List<TableColumn>) {
        LoadingDialog.dismiss()
        columns.clear()
        columns.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    private fun onLoadError(e: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(e)

    }

    private fun createQueryCall(): Observable<BaseResponse<List<TableColumn>>> {
        val table = TableNameEnum.fromKey(tableName)
        // The table name is mapped to an enum and the request is chosen by its API scene; a null
        // or unmatched name gives an error Observable, which ends in onLoadError.
        return when (table?.apiScene) {
            // Only the COMMON scene passes the table name through, falling back to an empty string
            // when it is null.
            ApiSceneEnum.COMMON -> ServiceLocator.configService.getTableColumns(tableName ?: "")
            ApiSceneEnum.INBOUND_LIST -> ServiceLocator.configService.getInboundColumnsSetting()
            ApiSceneEnum.INBOUND_GOODS -> ServiceLocator.configService.getStockGoodsColumnConfig()
            else -> Observable.error(Exception("未知的表名"))
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onRestoreClicked(view: View) {
        resetTable()
    }

    private fun onConfirmClicked(view: View) {
        updateTable()
    }

    private fun createResetCall(): Observable<BaseResponse<Any>> {
        val param = ResetTableConfigReq(tableName)

        return ServiceLocator.configService.resetTableColumns(param)
    }

    private fun resetTable() {
        LoadingDialog.show(this, "加载中...")
        createResetCall().autoDisposeResponse(this)
            .subscribe({
                // onSuccess
                onResetSuccess(it)
            }, { e ->
                // onError
                onResetError(e)
            })
    }

    private fun onResetSuccess(data: Any) {
        LoadingDialog.dismiss()
        // After a server-side reset the list is fetched again, so the screen shows the restored
        // defaults rather than the edited list.
        loadColumns()
    }

    private fun onResetError(e: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(e)
    }

    /**
     * The result intent carries an empty bundle, so the caller learns only that the save
     * succeeded.
     */
    private fun setResultAndFinish() {
        var intent: Intent? = Intent()
        val bundle = Bundle()
        intent!!.putExtras(bundle)
        this.setResult(RESULT_OK, intent)
        finish()
    }

    private fun createUpdateCall(): Observable<BaseResponse<Any>> {
        val param = UpdateTableConfigReq(tableName, columns)
        return ServiceLocator.configService.updateTableColumns(param)
    }

    private fun updateTable() {
        LoadingDialog.show(this, "加载中...")
        createUpdateCall().autoDisposeResponse( this)
            .subscribe({
                //onSuccess
                onUpdateSuccess(it)
            }, { e ->
                // onError
                onUpdateError(e)
            })
    }

    private fun onUpdateSuccess(data: Any) {
        LoadingDialog.dismiss()
        val msg = getString(R.string.request_success)
        MessageDialog2.show(this@MTableConfigActivity, msg) {
            setResultAndFinish()
        }
    }

    private fun onUpdateError(e: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(e)
    }

    private fun initView() {
        val tvBack = findViewById<TextView>(R.id.tv_back)
        tvBack.setOnClickListener(this::onBackClicked)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        mAdapter = ItemDragAdapter(columns)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        setupDragSorting(mAdapter)
        findViewById<ShapeTextView>(R.id.tvRestoreDefault).setOnClickListener(
            this::onRestoreClicked
        )

        findViewById<ShapeTextView>(R.id.tvComfirm).setOnClickListener(
            this::onConfirmClicked
        )

    }

    /**
     * Order matters here: tableName must be set before loadColumns builds its request, and
     * initView must create mAdapter before onColumnsLoaded calls notifyDataSetChanged on the
     * lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_morder_table_config)
        tableName= intent.extras?.getString(TABLE_NAME_KEY)


        initView()
        loadColumns()
    }

    /**
     * Shows one row per TableColumn with a check icon, a title and a drag handle, and toggles
     * visibility on tap.
     */
    class ItemDragAdapter(data: List<TableColumn>?) :
        BaseItemDraggableAdapter<TableColumn, BaseViewHolder>(
            R.layout.item_order_column_table, data
        ) {
        override fun convert(helper: BaseViewHolder?, item: TableColumn) {

            helper?.setImageResource(R.id.ivCheck,getCheckIcon(item))
            helper?.getView<TextView>(com.rs.hongfubaicao.com.R.id.tvTitle)?.let {
                it.text = item.name
                val tips = item.tips
                // A tips value starting with "T:" is shown after the name; every "T:" in it is
                // removed and the rest is wrapped in parentheses after a full-width space, styled
                // by ShapeTextFactory. For example, tips "T:abc" adds "(abc)".
                if (tips?.startsWith("T:") == true) {
                    val contentSpan = SpannableStringBuilder(item.name)

                    val tipsSpan = ShapeTextFactory
                        .buildStyledText("\u3000(${tips.replace("T:", "")})",
                            com.rs.ipc.R.dimen.dimen_30_dip, com.rs.ipc.R.color.color_B5B5B5)
                    contentSpan.append(tipsSpan)
                    it.text=contentSpan
                }
            }


            // The drag handle is hidden for columns whose canFixed is "T", so those rows cannot be
            // picked up by the handle.
            helper?.setGone(R.id.ivDrag, "T" == item.canFixed)
            //点击事件
            helper?.setOnClickListener(R.id.llItem) { view: View ->
                onItemClicked(
                    item, this, helper, view
                )
            }
        }

        private fun onItemClicked(
            item: TableColumn,
            adapter: ItemDragAdapter,
            helper: BaseViewHolder,
            view: View?
        ) {
            // Only columns with canShow "T" can be toggled; "F" becomes "T" and any other value,
            // null included, becomes "F", and just that row is redrawn.
            if ("T" == item.canShow) {
                item.show = if ("F" == item.show) "T" else "F"
                adapter.notifyItemChanged(helper.adapterPosition)
            }
        }

        /**
         * 获得选择下按钮
         */
        private fun getCheckIcon(item: TableColumn): Int {
            // Three outcomes: canShow "T" with show "T" gives checked, canShow "T" with any other
            // show gives uncheck, and canShow other than "T" gives print_uncheck.
            var res = 0
            if ("T" == item.canShow) {
                res = if ("T" == item.show) {
                    R.drawable.checked
                } else {
                    R.drawable.uncheck
                }
            } else {
                res = R.drawable.print_uncheck
            }
            return res
        }



    }

    /**
     * Tracks where a drag began and ended and may move the dragged column back, working directly
     * on the activity's columns list and the adapter.
     */
    class ItemDragListener(
        private val activity: MTableConfigActivity,
        private val adapter: ItemDragAdapter
    ) : OnItemDragListener {
    private var startPosition:Int=0
    private var targetPosition:Int=0

    override fun onItemDragStart(holder: RecyclerView.ViewHolder?, position: Int) {
        startPosition = position
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int
    ) {
        com.rs.dhb.utils.AppEnv.logD("onItemDragMoving from $from to $to")
    }

    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, position: Int) {
        // A drag that ends where it started changes nothing and leaves the stored positions as
        // they were.
        if (startPosition == position) return

        targetPosition = position

        // 区间内有 canFixed 不为 "T" 的列时撤回本次拖动
        val rangeHasMovable = lazy {
            (min(startPosition, position)..max(startPosition, position))
                .any { !isItemFixed(it) }
        }
        // moveItem is called with the end position first, so when the check holds the dragged
        // column is carried from where it was dropped back to where the drag began.
        if (rangeHasMovable.value) {
            moveItem(targetPosition, startPosition)
        }

        resetPositions()
    }

    /**
     * Guards moveItem against indexes outside the current columns list.
     */
    private fun isValidPosition(index: Int) = index in 0 until activity.columns.size

    private fun isItemFixed(index: Int): Boolean {
        return "T" == activity.columns[index].canFixed
    }

    /**
     * Moves one entry from start to end by swapping neighbours one step at a time, so the rows
     * between them shift by one place. For example, start 4 and end 1 swaps (4,3), (3,2), (2,1),
     * and the entry at 4 ends at 1.
     */
    private fun moveItem(start: Int, end: Int) {
        if (isValidPosition(start) && isValidPosition(end)) {
            when {
                // Moving down the list: each swap carries the entry one place toward end.
                start < end -> for (i in start until end) {
                    Collections.swap(activity.columns, i, i + 1)
                }
                else -> for (i in start downTo (end + 1)) {
                    Collections.swap(activity.columns, i, i - 1)
                }
            }
            // Only one move is reported to the adapter, matching the single entry that changed
            // position after the swaps.
            adapter.notifyItemMoved(start, end)
        }
        activity.findViewById<RecyclerView>(R.id.rv).postDelayed({ scrollToTarget() }, 300)
    }

    private fun scrollToTarget() {
        activity.findViewById<RecyclerView>(R.id.rv).smoothScrollToPosition(targetPosition)
    }

    /**
     * Both positions go back to 0 once a drag has been handled, so the next drag starts from a
     * clean state.
     */
    private fun resetPositions() {
        startPosition = 0
        targetPosition = 0
    }
}
}
