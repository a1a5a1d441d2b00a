/*
 * Holds the application's permission name string used for JPush message delivery.
 */
package com.bravarex.wallet;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.example.fxee.permission.JPUSH_MESSAGE";
  }
}
