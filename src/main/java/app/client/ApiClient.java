package app.client;

import app.model.ApiResult;
import app.model.RequestParams;

import org.json.JSONException;

/**
 * Sends a report request and checks a version string.
 */
public interface ApiClient {
  /**
   * 针对传入的参数执行 请求
   * @param params DataReport 请求参数
   * @return 请求结果
   */
  ApiResult execute(RequestParams params) throws InterruptedException;

  /**
   * 执行 验证
   * @return 验证结果
   */
  boolean verify(String version) throws JSONException;

}
