package app.build;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.mqttv3";
  public static final String BUILD_TYPE = "release";
}
