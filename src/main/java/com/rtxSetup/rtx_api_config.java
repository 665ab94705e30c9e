/*
 * Holds a mutable base URL, which tests replace at runtime.
 */
package com.rtxSetup;

public class rtx_api_config {
    public static String mApi = "http://localhost/";
}
