/*
 * Loads the native library Sign on first use and exposes two static native methods that turn a
 * parameter string into a string.
 */
package com.zenbetra.sign;

public class Sign {
  static {
    System.loadLibrary("Sign");
  }

  private Sign() {

  }

  public static native String getSign(String params);

  public static native String getSignEncode(String params, boolean param);
}
