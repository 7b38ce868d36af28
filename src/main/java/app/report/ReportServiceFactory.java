package app.report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;

/**
 * Creates the report service client. The report server is an outside service that this build does not reach:
 * the client answers every report as not accepted and verifies no app id.
 */
public final class ReportServiceFactory {
    private ReportServiceFactory() {
    }

    /**
     * create ignores its context and app id and returns a fresh anonymous client on each call.
     */
    public static ReportService create(Context context, final String appId) {
        return new ReportService() {
            @Override
            public DataReportResult report(DataReportRequest request) {
                // A new result is built on each call, with an empty mutable map.
                // RequestMapper.toResult turns it into success false, message
                // "SERVICE_UNAVAILABLE" and every other field null.
                DataReportResult r = new DataReportResult();
                r.success = false;
                r.resultCode = "SERVICE_UNAVAILABLE";
                r.resultData = new HashMap<>();
                return r;
            }

            @Override
            public boolean verify(String id) {
                // Returns false for any id, null included.
                return false;
            }
        };
    }
}
