/*
 * Shows a print preview or a template preview in a WebView, opened through one of the two
 * companion starters, which put their arguments into the launch intent. onCreate gets
 * PrintPreviewVM, attaches it and calls initData, then reads printObject and templatePreviewData
 * from it to choose the mode. If printObject is null the screen closes at once. Otherwise the
 * WebView loads the view model's URL. In template mode, the first finished page load writes the
 * template JSON into localStorage and reloads the page. In print mode the right-hand button starts
 * printing.
 */
package rs.dhb.manager.business.print.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.toast.ToastHelper as ToastUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import app.ui.manager.feature.print.tips.PrintTipsManager
import org.jetbrains.anko.startActivity
import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.viewmodel.PrintPreviewVM

class MPrintPreviewActivity : MOutStockFrameActivity() {

    /**
     * 打印场景
     */
    enum class PrintScene{
        ORDER,   //订货单打印
        OUTSTOCK_SHIP,  //发货单打印
        OUTSTOCK_PICKING,   //拣货单
        INBOUND   //入库单
    }

    companion object{
        const val KEY_PRINT_OBJECT = "printObject"  //打印对象
        const val KEY_PRINT_PREVIEW_PARAM = "printPreviewParam" //打印预览参数
        const val KEY_TEMPLATE_PREVIEW_PARAM = "templatePreviewParam"   //模板预览参数
        const val KEY_PRINT_SCENE = "printScene"    //打印场景

        /**
         * @param context 上下文对象
         * @param printPreviewParam 打印参数
         * @param printScene 打印场景
         */
        fun startPrintPreview(context: Context, printPreviewParam: Map<String, Any?>, printScene: PrintScene = PrintScene.ORDER){
            // Each scene maps to a document label that is passed as the print object, so a print
            // preview always has a non-null printObject.
            var objectString = when(printScene){
                PrintScene.ORDER -> "订货单"
                PrintScene.OUTSTOCK_SHIP -> "发货单"
                PrintScene.OUTSTOCK_PICKING -> "拣货单"
                PrintScene.INBOUND -> "入库单"
            }
            context.startActivity<MPrintPreviewActivity>(
                KEY_PRINT_PREVIEW_PARAM to printPreviewParam,
                KEY_PRINT_OBJECT to objectString,
                KEY_PRINT_SCENE to printScene.name
            )
        }

        /**
         * 模板预览启动
         * @param context 上下文对象
         * @param printObject 打印对象
         * @param templatePreviewParam 模板预览参数
         */
        fun startTemplatePreview(context: Context, printObject: String?, templatePreviewParam: PrintTemplateResponse.PrintTemplateModel<Any>?){
            // Only the print object and the template model are passed, so a null printObject here
            // makes onCreate close the screen.
            context.startActivity<MPrintPreviewActivity>(
                KEY_PRINT_OBJECT to printObject,
                KEY_TEMPLATE_PREVIEW_PARAM to templatePreviewParam
            )
        }
    }

    private lateinit var viewModel: PrintPreviewVM
    private val webView by lazy { findViewById<WebView>(R.id.webview) }
    private val tvRight by lazy { findViewById<TextView>(com.rs.hongfubaicao.com.R.id.tvRight) }
    private val tvTitle by lazy { findViewById<TextView>(com.rs.hongfubaicao.com.R.id.tvTitle) }
    /**
     * Guards the localStorage write so it happens once, since the reload it triggers fires
     * onPageFinished again.
     */
    private var loadPrintDataOnce = false

    private fun initWebView() {
        webView.apply {
            // JavaScript and DOM storage are required for the evaluateJavascript call and the
            // localStorage write in loadPrintDataJS.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = WebChromeClient()

            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // This runs after both the first load and the reload, so dismiss can be called
                    // twice.
                    LoadingDialog.dismiss()

                    loadPrintDataJS(this@apply)
                }
            }
        }

        LoadingDialog.show(this, "加载中...")
        webView.loadUrl(viewModel.buildUrlWithParam())
    }

    private fun loadPrintDataJS(view: WebView) {
        // This returns in print mode and on every page load after the first.
        if (viewModel.templatePreviewData == null || loadPrintDataOnce) return
        loadPrintDataOnce = true
        //将模板数据写入 localStorage 供预览页读取
        view.evaluateJavascript(
            """
                                (
                                    function() {
                                        var printData = '${JsonUtils.toJsonText(viewModel.templatePreviewData).replace("\\", "\\\\").replace("'", "\\'")}';
                                        localStorage.setItem('printData', printData);
                                    }
                                )(); 
                            """.trimIndent(), null
        )

        //再次刷新预览页面
        view.reload()
    }

    private fun initView() {
        val isTemplatePreview = viewModel.templatePreviewData != null
        tvRight.setOnClickListener(::onRightClick)
        // Template preview has no print action, so the button is hidden.
        tvRight.visibility = if (isTemplatePreview) View.GONE else View.VISIBLE
        tvTitle.text = getString(if (isTemplatePreview) R.string.template_preview else R.string.print_preview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_preview)
        viewModel = ViewModelProvider(this).get(PrintPreviewVM::class.java)
        // attach runs before initData, and both run before printObject and templatePreviewData are
        // read below.
        viewModel.attach(this)
        viewModel.initData()

        //启动activity 但是没有数据 直接finish
        if (viewModel.printObject == null){
            ToastUtils.showToast("页面初始化异常")
            finish()
            // The return keeps initView and initWebView from running on a screen that is already
            // finishing.
            return
        }

        initView()
        initWebView()
    }

    private fun onRightClick(view: View) {
        // Repeated taps within the 500 ms window passed to isFastDoubleClick are ignored.
        if(CommonUtils.isFastDoubleClick(500L)) return
        PrintTipsManager.checkPrintServiceAvailable(this){
            // printWithBL runs only inside the callback given to checkPrintServiceAvailable.
            viewModel.printWithBL()
        }
    }


}
