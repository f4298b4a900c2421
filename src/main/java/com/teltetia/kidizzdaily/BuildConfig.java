package com.teltetia.kidizzdaily;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.teltetia.TeltetiaDaily";

  public static final String BUILD_TYPE = "release";

  // The REST server; a run or a test points the app elsewhere with -Dkidizzdaily.server.url=URL.
  public static final String SERVER_URL = System.getProperty("kidizzdaily.server.url", "https://app.daycare-api.example");

  public static final int VERSION_CODE = 148;

  public static final String VERSION_NAME = "1.4.8";
}
