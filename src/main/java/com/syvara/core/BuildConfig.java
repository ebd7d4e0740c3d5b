package com.syvara.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.syvara.core";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://app.service.example/server-app/";

  public static final String H5_URL = "https://app.service.example";

  public static final int IM_ID = 0;

  public static final String MT430URL_TYPE = "1";

  public static final String PARENTID = "a915236a89794f9dab073b70d9721e18";
}
