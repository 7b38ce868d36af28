/*
 * Shows the inbound-add screen inside its host activity and sends the confirm request.
 * onViewCreated builds the lazy view binding, gets a fragment-scoped MInboundAddVM with a
 * back-reference to this fragment, wires clicks, starts observing, then triggers initData. When
 * initReq reports success, the condition view is filled from the view model's filterModel and the
 * host's request. Confirm passes a result launcher to saveRequest, and an OK result makes the host
 * reload.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity
import rs.dhb.manager.business.inboundOrder.utils.OnActivityResultContract
import rs.dhb.manager.business.inboundOrder.view.MInboundAddConditionView
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundAddVM

/**
 * 入库确认
 */
class MInboundAddFragment(val hostContract: MInboundAddAndConfirmActivity.HostContract) :
    DHBFragment(), OnActivityResultContract.HOST {


    /**
     * Set in onCreateView. Binding's lazy lookups dereference it with !!, so touching binding
     * earlier throws.
     */
    private var rootView: View? = null

    /**
     * 初始化View绑定
     */
    private inner class Binding {
        /**
         * 返回
         */
        val tvBack by lazy { rootView!!.findViewById<View>(R.id.tvBack) }

        val llConfirm by lazy { rootView!!.findViewById<View>(R.id.llConfirm) }
        val layoutConditionView by lazy {
            rootView!!.findViewById<MInboundAddConditionView>(R.id.layoutConditionView)
        }
    }

    /**
     * Created in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: Binding

    /**
     * 视图模型
     */
    private lateinit var viewmodel: MInboundAddVM

    /**
     * 初始化View
     */
    private fun initView() {
        /**
         * 返回
         */
        binding.tvBack.setOnClickListener {
            requireActivity().finish()
        }
        // Registration must happen before the fragment reaches STARTED, and onViewCreated runs
        // before that. Only RESULT_OK triggers a reload; a cancelled result changes nothing.
        val activityCallback = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                hostContract.reload()
            }
        }
        binding.llConfirm.setOnClickListener { viewmodel.saveRequest(activityCallback) }
    }

    /**
     * 视图状态观察
     */
    private fun observeData() {
        viewmodel.initReq.observe(viewLifecycleOwner) {
            // Only SuccessState is handled; every other state leaves the view untouched.
            when (it) {
                is com.zy.multistatepage.state.SuccessState -> {
                    binding.layoutConditionView.initViewData(
                        fragment = this,
                        filterModel = viewmodel.filterModel,
                        request = hostContract.request,
                        callback = InboundConditionViewCallback,
                    )
                    // Runs after initViewData, so each filter label shows the values that were
                    // just bound.
                    binding.layoutConditionView.updateWarehouseFilterTv()
                    binding.layoutConditionView.updateInboundTypeFilterTv()
                    binding.layoutConditionView.updateInboundPerson()
                    binding.layoutConditionView.updateInboundTime()
                }
            }
        }

    }

    /**
     * A stateless singleton: confirmation is never required, and type or collaborator changes are
     * ignored.
     */
    object InboundConditionViewCallback : MInboundAddConditionView.InboundCallback {
        override fun isConfirmRequired(): Boolean {
            return false
        }

        override fun onInboundTypeChanged(check: DHBOptionModel) {

        }

        override fun onCollaboratorSelected(name: String?, id: String?) {

        }

    }

    override var callbacks: MutableList<OnActivityResultContract.CLIENT>? = mutableListOf()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A true result means an entry in callbacks consumed it, so handling stops here.
        if (onActivityResult3(requestCode, resultCode, data)) {
            return
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the layout params declared on the root view are not applied.
        val view = inflater.inflate(R.layout.fragment_m_inbound_add, null)
        rootView = view
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding()
        viewmodel = ViewModelProvider(this)[MInboundAddVM::class.java].apply {
            fragment = this@MInboundAddFragment
        }
        initView()
        observeData()
        // Called last, after the observer is attached, so its success state reaches the condition
        // view.
        viewmodel.initData()
    }
}
