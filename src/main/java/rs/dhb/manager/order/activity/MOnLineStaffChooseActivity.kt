package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.view.StatusLayout
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_m_staff_on_line_order.*

import rs.dhb.manager.base.MStandardFlowRefershActivity
import rs.dhb.manager.basemodel.BaseData
import rs.dhb.manager.home.model.MOnLineStaffDataModel
import rs.dhb.manager.home.model.MOnLineStaffItemModel
import app.goods.presenter.StaffListPresenter
import app.goods.view.MOnLineStaffChooseView

/**
 * Shows a paged list of staff for one client, marks the staff member passed in as currently
 * selected, and returns whichever row the user taps to the caller as an activity result.
 */
class MOnLineStaffChooseActivity : MStandardFlowRefershActivity(),
    MOnLineStaffChooseView  {
    @Inject
    lateinit var presenter: StaffListPresenter

    /**
     * Assigned in initData from the intent extra, or "0" when the extra is missing; convert
     * compares every row's staff_id against it, so it must be set before any row is bound.
     */
    lateinit var mSelectStaffId : String
    /**
     * Assigned in initData with the same "0" fallback and passed to the presenter on every page
     * request.
     */
    lateinit var mSelectClientId : String



    protected var mAdapter : BaseQuickAdapter<Any,BaseViewHolder>?= null

    var mData : MOnLineStaffDataModel.MOnLineStaffData? = null


    /**
     * Binds each row's staff_name and mobile and shows selectTv only on the row whose staff_id
     * equals mSelectStaffId. INVISIBLE keeps the marker's space, so rows keep the same layout.
     * Each item is cast to MOnLineStaffItemModel.
     */
    private fun getMyAdapter(data : List<MOnLineStaffItemModel>): BaseQuickAdapter<Any, BaseViewHolder> {
        return object : BaseQuickAdapter<Any, BaseViewHolder>(
            R.layout.item_m_online_staff_choose,data){

            override fun convert(holder: BaseViewHolder, _item: Any) {
                val item = _item as MOnLineStaffItemModel
                holder.setText(R.id.tv_company_name,item.staff_name)
                holder.setText(R.id.phoneTv,item.mobile)
                var selectTv = holder.getView<TextView>(R.id.selectTv)
                if(item.staff_id == mSelectStaffId){
                    selectTv.visibility = View.VISIBLE
                }else{
                    selectTv.visibility = View.INVISIBLE
                }
            }

        }
    }


    override fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? {
        return mAdapter
    }

    override fun getBaseData(): BaseData? {
        return mData
    }

    override fun InjectActivity(conponent: CommonConponent) {
        conponent.injectOnLineStaffChoose(this)
    }

    override fun initData() {
        // Both ids are read before super.initData runs, so the lateinit fields are assigned before
        // any base-class initialization that follows.
        mSelectClientId = intent.getStringExtra(getSelectClientIdKey())?:"0"
        mSelectStaffId = intent.getStringExtra(getSelectStaffIdKey())?:"0"
        super.initData()
    }

    override fun initView() {
        super.initView()
        setTitle("选择业务员")
    }


    /**
     * The first successful page creates the adapter, attaches it with a linear layout manager and
     * registers the click handler. Later pages reuse that adapter. mData always holds the most
     * recent response.
     */
    override fun staffListSuccess(data: MOnLineStaffDataModel.MOnLineStaffData) {
        resetData()
        mData = data
        val dataList = data.listsData
        if(mAdapter == null){
            mAdapter = getMyAdapter(dataList)
            customListRv?.layoutManager = DHBLinearLayoutManager(context)
            customListRv?.adapter = mAdapter
            mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    handlerOnItemClick(adapter,position)
                }
            })
        }else{
            // Pages are appended, not replaced. For example, a first page of 20 rows followed by a
            // second page of 20 shows 40 rows.
            mAdapter?.data?.addAll(dataList)
            mAdapter?.notifyDataSetChanged()
        }
        setEmptyView()

    }

    /**
     * A failed load only ends the loading state, and any rows already shown stay in place.
     */
    override fun staffListFail(t: Any?) {
        loadFinish()
    }

    /**
     * Casts the tapped row to MOnLineStaffItemModel and puts it in the result intent under the out
     * key with RESULT_OK. The activity then finishes, so the caller reads the chosen staff in its
     * result callback.
     */
    private fun handlerOnItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        var data = adapter?.data?.get(position) as MOnLineStaffItemModel
        val intent = Intent().putExtra(getOutSelectStaffKey(),data)
        setResult(Activity.RESULT_OK,intent)
        finish()


    }

    /**
     * Callers pass the client id and the current staff id under the two input keys. They read the
     * chosen staff from the result under the output key.
     */
    companion object{
        private const val selectClientIdKey = "in_intent_select_client_id"
        fun getSelectClientIdKey():String{
            return selectClientIdKey
        }

        private const val selectStaffIdKey = "in_intent_select_staff_id"
        fun getSelectStaffIdKey():String{
            return selectStaffIdKey
        }

        private const val outSelectStaffKey = "out_intent_select_staff"
        fun getOutSelectStaffKey():String{
            return outSelectStaffKey
        }

    }

    override fun getRefershView(): SmartRefreshLayout {
        return refershLayout
    }

    override fun getServerDataByRefreshView(page: Int) {
        // The loading dialog appears only when isFirstLoad reports true. Later page requests go to
        // the presenter without it.
        if(isFirstLoad()){
            LoadingDialog.show(context,"")
        }
        presenter.loadStaffList(context,page,mSelectClientId)
    }

    override fun getStatusLayout(): StatusLayout {
        return statusView
    }

    /**
     * The content view is set after super.onCreate. customListRv, refershLayout and statusView are
     * synthetic accessors into this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_staff_on_line_order)
    }
}
