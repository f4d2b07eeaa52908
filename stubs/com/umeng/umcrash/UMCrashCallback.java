// Stand-in for the Umeng crash SDK's callback: the text added to each crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {

    String onCallback();
}
