/*
 * A screen for editing a print template: its name, paper spec, number of copies, and a set of
 * tabbed field sections. onCreate binds PrintTemplateEditVM, wires the click and text listeners,
 * observes the view model's page state, and then asks the view model to load data from the intent
 * extras. On the first SuccessState, handleState builds the tab fragments and the indicator once
 * and fills the form from viewModel.request. After that, every edit, popup choice and tab switch
 * writes into that shared request object, and save, preview and delete pass it on. A
 * keyboard-height stream hides the bottom action bar while the soft keyboard is open.
 */
package rs.dhb.manager.business.print.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.hjq.shape.view.ShapeButton
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rs.dhb.utils.DensityUtils
import com.rs.dhb.view.CustomPagerTitleView
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zy.multistatepage.MultiStateContainer

import io.reactivex.rxjava3.disposables.Disposable

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import rs.dhb.manager.Utils.KeyboardHeightObserver
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.fragment.TemplateBodyFragment
import rs.dhb.manager.business.print.fragment.TemplateHeadTailFragment
import rs.dhb.manager.business.print.viewmodel.PrintTemplateEditVM
import rs.dhb.manager.view.popup.DHBConfirmPopup
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.watcher.EmptyTextWatcher

class MPrintTemplateEditActivity : MOutStockFrameActivity(), View.OnClickListener {


    private val multiStateContainer: MultiStateContainer by lazy {
        findViewById(R.id.multiStateContainer)
    }


    private val magicIndicator: MagicIndicator by lazy {
        findViewById(R.id.magicIndicator)
    }

    private val llPaperSpec: View by lazy {
        findViewById(R.id.llPaperSpec)
    }

    private val tvPaperSpec: TextView by lazy {
        findViewById(R.id.tvPaperSpec)
    }

    private val llPrintNumber: View by lazy {
        findViewById(R.id.llPrintNumber)
    }

    private val llOperation: View by lazy {
        findViewById(R.id.llOperation)
    }

    private val tvPrintNumber: TextView by lazy {
        findViewById(R.id.tvPrintNumber)
    }

    private val btnPreview: ShapeButton by lazy {
        findViewById(R.id.btnPreview)
    }

    private val btnSure: ShapeButton by lazy {
        findViewById(R.id.btnSure)
    }

    private val etTemplateName: EditText by lazy {
        findViewById(R.id.etTemplateName)
    }

    private val tvRight: TextView by lazy {
        findViewById(com.rs.hongfubaicao.com.R.id.tvRight)
    }

    private val tvTitle: TextView by lazy {
        findViewById(com.rs.hongfubaicao.com.R.id.tvTitle)
    }

    /**
     * Assigned in onCreate before any listener is registered; its request object is the single
     * model that all edits on this screen mutate.
     */
    private lateinit var viewModel: PrintTemplateEditVM

    /**
     * Stays null until the first SuccessState reaches initIndicator; it keeps the tab indicator in
     * step with the page shown by switchPage.
     */
    private var mFragmentContainerHelper: FragmentContainerHelper? = null

    /**
     * Kept parallel to viewModel.titles, so position i holds the page tagged "page_i". While it is
     * empty, handleState knows the pages have not been built yet.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The keyboard-height subscription, released in onDestroy.
     */
    private var disposable: Disposable? = null

    private var template: PrintTemplateResponse.PrintTemplateModel<PrintTemplateResponse.TemplatePart>? =
        null

    companion object {
        /**
         * 打印模板
         */
        const val TEMPLATE_KEY = "template"
    }

    /**
     * A contract for handing a section's field list to a page; switchPage makes calls of this
     * shape on the head/tail and body fragments.
     */
    interface TemplateDataCallback {
        fun setTemplateData(fields: List<PrintTemplateResponse.TemplateField>?)
    }

    fun isLightMode(): Boolean {
        return true
    }

    /**
     * Builds one page per title. A page is reused if the fragment manager already holds one under
     * its tag, for example after the activity is recreated, so no second copy is added. With three
     * titles, positions 0 and 2 get TemplateHeadTailFragment and position 1 gets
     * TemplateBodyFragment.
     */
    private fun initFragments() {
        fragments.clear()
        for (index in viewModel.titles.indices) {
            val need = supportFragmentManager.findFragmentByTag("page_$index") ?: when {
                index == 0 || index == 2 -> TemplateHeadTailFragment()
                else -> TemplateBodyFragment()
            }
            fragments.add(need)
        }
    }

    /**
     * Builds the tab strip from viewModel.titles, where tapping a title moves the indicator and
     * swaps the visible page. Page 0 is selected at the end only if there is at least one title.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return viewModel.titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val v = CustomPagerTitleView(context)
                v.setSelectedColor(resources.getColor(R.color.color_333333))
                v.setNormalColor(resources.getColor(R.color.color_grey_999999))
                v.text = viewModel.titles[index]
                v.mSelectedSize = DensityUtils.getDimen(R.dimen.dimen_34_dip)
                v.mNormalSize = DensityUtils.getDimen(R.dimen.dimen_34_dip)
                v.setOnClickListener {
                    // The helper is assigned just after the navigator is attached, so it already
                    // exists by the time a title can be tapped.
                    mFragmentContainerHelper!!.handlePageSelected(index)
                    switchPage(index)
                }
                val padding =
                    DensityUtils.getDimenOffsetById(context, R.dimen.dimen_40_dip)
                v.setPadding(padding, 0, padding, 0)
                return v
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                // MODE_EXACTLY uses the lineWidth below, giving every tab an underline of the same
                // fixed width.
                indicator.mode =
                    LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth =
                    DensityUtils.getDimen(R.dimen.dimen_40_dip)
                indicator.setColors(resources.getColor(R.color.color_3487ED))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        mFragmentContainerHelper = FragmentContainerHelper(magicIndicator)
        if (viewModel.titles.isNotEmpty()) {
            mFragmentContainerHelper!!.handlePageSelected(0)
            switchPage(0)
        }
    }

    private fun observeData() {
        viewModel.multiStateNotify.observe(this) {
            handleState(it)
        }
    }

    /**
     * The container always shows the new state, but the setup block runs only once, on the first
     * success, because it fills the fragments list. If request is null, the pages and tabs are
     * still built but the form fields stay unfilled.
     */
    private fun handleState(state: com.zy.multistatepage.MultiState) {
        multiStateContainer.show(state)
        if (state is com.zy.multistatepage.state.SuccessState && fragments.isEmpty()) {
            initFragments()
            initIndicator()
            val request: PrintTemplateResponse.PrintTemplateModel<Any> = viewModel.request ?: return
            //数据
            etTemplateName.setText(request.name)
            // The delete action appears only when the request has a non-empty id, meaning it edits
            // an existing template.
            tvRight.isVisible = !request.id.isNullOrEmpty()
            tvPaperSpec.text = request.paperType
            tvPrintNumber.text = viewModel.printNumItemText(request.printNum!!)
        }
    }

    /**
     * 弹出纸张规格选择弹窗
     */
    private fun showPaperSpecSelectPopup() {
        // The popup opens with the current paperType preselected; a choice is written into the
        // request and mirrored in the label.
        object :
            DHBListSelectSinglePopup<String>(
                this@MPrintTemplateEditActivity,
                context.getString(R.string.select_print_num),
                viewModel.paperSpecList,
                viewModel.request!!.paperType,
                { popup, result ->
                    popup.dismiss()
                    //规格
                    viewModel.request!!.paperType = result
                    tvPaperSpec.text = result
                }
            ) {
            override fun getItemText(item: String): String {
                return item
            }
        }.showPopup()
    }

    /**
     * 弹出打印份数
     */
    private fun showPrintNumberSelectPopup() {
        // Each item pairs a copy count with its display text. The preselected item is rebuilt from
        // the current printNum the same way, so for printNum 2 it is (2, printNumItemText(2)),
        // which compares equal to the matching list entry.
        object :
            DHBListSelectSinglePopup<Pair<Int, String>>(
                this@MPrintTemplateEditActivity,
                context.getString(R.string.select_print_num),
                viewModel.printNumList,
                viewModel.request!!.printNum!! to viewModel.printNumItemText(viewModel.request!!.printNum!!),
                { popup, result ->
                    popup.dismiss()
                    //份数
                    viewModel.request!!.printNum = result.first
                    tvPrintNumber.text = result.second
                }
            ) {
            override fun getItemText(item: Pair<Int, String>): String {
                return item.second
            }
        }.showPopup()
    }

    /**
     * Only the name is checked; the text watcher in initView keeps request.name current.
     */
    private fun checkTemplateInput(): Boolean {
        if (viewModel.request!!.name.isNullOrEmpty()) {
            IntentUtils.showToastMessage(getString(R.string.hint_edit_template_name))
            return false
        }
        return true
    }

    /**
     * 切换页面
     */
    private fun switchPage(index: Int) {
        // In one transaction, every other added page is hidden, the target page gets its section's
        // data, and the target is then shown or added. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { fragmentIndex, fragment ->
            if (fragmentIndex !== index && fragment.isAdded()) {
                transaction.hide(fragment)
            }
        }
        val target = fragments[index]

        // If datasources is not a TemplatePart, part is null and the page receives null.
        val part = (viewModel.request?.datasources as? PrintTemplateResponse.TemplatePart)
        // Index 0 gets the header, 1 the body and 2 the footer; any other index gets no data.
        when (index) {
            0 -> (target as? TemplateHeadTailFragment)?.setTemplateData(part?.header)
            1 -> (target as? TemplateBodyFragment)?.setTemplateData(part?.body)
            2 -> (target as? TemplateHeadTailFragment)?.setTemplateData(part?.footer)
        }

        if (target.isAdded) {
            transaction.show(target)
        } else {
            // The tag lets initFragments find this page again after recreation.
            transaction.add(R.id.flContainer, target, "page_$index")
        }
        transaction.commitAllowingStateLoss()
    }

    private fun initView() {
        llPaperSpec.setOnClickListener(this)
        llPrintNumber.setOnClickListener(this)
        btnPreview.setOnClickListener(this)
        btnSure.setOnClickListener(this)
        tvRight.setOnClickListener(this)

        // Each text change is written into request.name, so validation and save always see what is
        // typed.
        etTemplateName.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                viewModel.request?.name = editable.toString()
            }
        })
    }

    @SuppressLint("AutoDispose")
    private fun watchKeyboardHeight() {
        // distinctUntilChanged drops repeated heights, and the results are delivered on the main
        // thread because they change view visibility.
        disposable = KeyboardHeightObserver(this).getHeightSubject()
            .distinctUntilChanged()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onKeypadHeightChanged(it) }
    }

    //键盘弹出时隐藏底部操作栏
    private fun onKeypadHeightChanged(keypadHeight: Float) {
        // Any height above 0.05 counts as the keyboard being open: 0 makes the bar VISIBLE, and a
        // positive height such as 300 makes it GONE.
        val change = keypadHeight > 0.05f
        val target = if (change) View.GONE else View.VISIBLE
        // Visibility is set only when it actually differs.
        if (target != llOperation.visibility) {
            llOperation.visibility = target
        }
    }

    /**
     * Dispatches on view id to the popups, preview, save or delete. All of them read from or write
     * to viewModel.request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            llPaperSpec.id -> {
                //选择纸张规格
                showPaperSpecSelectPopup()
            }
            llPrintNumber.id -> {
                //打印份数
                showPrintNumberSelectPopup()
            }
            btnPreview.id -> {
                //预览
                MPrintPreviewActivity.startTemplatePreview(
                    this, viewModel.request?.printObject, viewModel.request
                )
            }
            btnSure.id -> {
                //保存
                if (checkTemplateInput()) {
                    viewModel.addOrUpdateTemplate()
                }
            }
            // deleteTemplate runs only when the right button is confirmed; cancelling just closes
            // the dialog.
            tvRight.id -> {
                //删除
                DHBConfirmPopup.Builder(this).apply {
                    content = getString(R.string.print_template_del_alert)
                    leftBtn = getString(R.string.cancel)
                    rightBtn = getString(R.string.sure_title)
                    onRightClick = { dialog ->
                        viewModel.deleteTemplate()
                        dialog.dismiss()
                    }
                    build().show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_template_edit)

        // Scoped to this activity, so the view model and its request survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[PrintTemplateEditVM::class.java]
        viewModel.attach(this)

        initView()

        // The observer is registered before initData, so the state changes caused by loading reach
        // handleState.
        observeData()

        //加载模板数据
        viewModel.initData(intent.extras)

        // The window pans instead of resizing when the keyboard opens; the bottom bar is handled
        // separately by watchKeyboardHeight.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        watchKeyboardHeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the keyboard stream so it no longer calls back into this activity.
        disposable?.dispose()
    }
}
