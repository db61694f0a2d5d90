package com.yq008.tinghua;

/**
 * Permissions that can be requested by your application.
 */
public final class Manifest {
  /**
   * Custom permission names, each built from the application package name so they do not clash
   * with permissions of other apps.
   */
  public static final class permission {
    public static final String INCOMING_CALL = "com.yq008.tinghua.permission.INCOMING_CALL";

    /**
     * jpush permission
     */
    public static final String JPUSH_MESSAGE = "com.yq008.tinghua.permission.JPUSH_MESSAGE";

    public static final String RECEIVE_MSG = "com.yq008.tinghua.permission.RECEIVE_MSG";
  }
}
