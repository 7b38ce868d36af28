/*
 * Stateless conversion in both directions between the client's request and result types and the
 * data-report request and result classes. Both methods build new objects and leave their inputs
 * unchanged.
 */
package app.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;
import java.util.Map;

/** Maps the client's parameters to a data-report request and its result back to an ApiResult. */
public final class RequestMapper {
    private RequestMapper() {
    }

    public static DataReportRequest toRequest(RequestParams params) {
        DataReportRequest r = new DataReportRequest();
        r.os = "android";
        r.rpcVersion = "1";
        r.bizType = params.getSignType();
        // This is a copy, so the caller's parameter map is not changed; a null map throws
        // NullPointerException here.
        r.bizData = new HashMap<>(params.getParams());
        // Named fields are added only when non-null, and they overwrite same-named keys from the
        // parameter map.
        put(r.bizData, "account", params.getAccount());
        put(r.bizData, "password", params.getPassword());
        put(r.bizData, "salt", params.getSalt());
        put(r.bizData, "sign", params.getSign());
        put(r.bizData, "timestamp", params.getTimestamp());
        put(r.bizData, "body", params.getBody());
        r.deviceData = new HashMap<>();
        put(r.deviceData, "deviceId", params.getDeviceId());
        put(r.deviceData, "token", params.getToken());
        return r;
    }

    public static ApiResult toResult(DataReportResult result) {
        ApiResult a = new ApiResult();
        // A null result yields a default ApiResult with no fields set.
        if (result == null) return a;
        a.setSuccess(result.success);
        a.setMessage(result.resultCode);
        // Missing result data behaves as an empty map, so every field below becomes null.
        Map<String, String> d = result.resultData == null ? new HashMap<String, String>() : result.resultData;
        a.setAppKey(d.get("appKey"));
        a.setTradeId(d.get("tradeId"));
        a.setVerifiedFlag(d.get("verifiedFlag"));
        a.setCount(d.get("count"));
        a.setTitle(d.get("title"));
        a.setDetail(d.get("detail"));
        a.setExtra(d.get("extra"));
        a.setRemark(d.get("remark"));
        // Set only when present, so otherwise the ApiResult keeps its own default.
        if (d.get("sessionToken") != null) a.setSessionToken(d.get("sessionToken"));
        return a;
    }

    private static void put(Map<String, String> m, String k, String v) {
        if (v != null) m.put(k, v);
    }
}
