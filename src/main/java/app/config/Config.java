/*
 * Shared constants; ApiResult.isVerified compares verifiedFlag with ENABLED_FLAG.
 */
package app.config;

public class Config {
	  public static final int TIMEOUT_MS = 300000;
	  public static final String ENABLED_FLAG = "1";
}
