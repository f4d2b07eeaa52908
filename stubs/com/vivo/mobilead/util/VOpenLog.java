// Stand-in for the vivo ad SDK's log switch: the stand-in SDK writes no log of its own.
package com.vivo.mobilead.util;

public class VOpenLog {

    public static void setEnableLog(boolean enable) {
    }
}
