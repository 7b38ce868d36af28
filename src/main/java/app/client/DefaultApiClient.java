/*
 * Adapts the ApiClient calls onto a ReportService. execute maps RequestParams to a
 * DataReportRequest through RequestMapper, sends it through the shared service and maps the reply
 * back to an ApiResult; verify passes the id straight through. getInstance must run first with a
 * non-null context, because it creates the static service that both methods use.
 */
package app.client;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import app.model.ApiResult;
import app.model.RequestMapper;
import app.model.RequestParams;
import app.report.ReportService;
import app.report.ReportServiceFactory;

import org.json.JSONException;

/**
 * 用于请求及数据实体的映射
 */
public class DefaultApiClient implements ApiClient {
    private static ApiClient instance;
    /**
     * Shared by every caller of the singleton; it is set only inside getInstance.
     */
    private static ReportService client;

    /**
     * 创建 单例客户端接口对象
     * create client
     * @return DefaultApiClient
     */
    public static ApiClient getInstance(Context context,String APPID) {
        // A null context returns null and creates nothing, so callers must check the result.
        if (context == null)
        {
            return null;
        }
        // Created once; later calls return the same instance and ignore the context and APPID they
        // pass.
        if (instance == null) {
            client = ReportServiceFactory.create(context,APPID);
            instance = new DefaultApiClient();
        }
        return instance;
    }

    /**
     * 针对传入的参数封装 请求
     * @param params 参数
     */
    @Override
    public ApiResult execute(RequestParams params) throws InterruptedException {
      DataReportRequest request = RequestMapper.toRequest(params);
      return RequestMapper.toResult(client.report(request));
    }

    /**
     * 认证
     * auth
     *
     * @return boolean 验证结果
     */
    @Override
    public boolean verify(String APPID) throws JSONException {
      return client.verify(APPID);
    }
}
