/*
 * Two calls that can fail in their own way: report may be interrupted while waiting, and verify
 * may fail on malformed JSON, as their declared exceptions allow.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/** The data-report service (an outside service) as the client sees it. */
public interface ReportService {
    DataReportResult report(DataReportRequest request) throws InterruptedException;

    boolean verify(String appId) throws JSONException;
}
