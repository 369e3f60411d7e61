package uni.UNI5BC8E51;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNI5BC8E51";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10015;
  public static final String VERSION_NAME = "1.0.15";
}
