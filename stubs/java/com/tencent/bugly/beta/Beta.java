// Stand-in for Tencent Bugly's upgrade SDK com.tencent.bugly.beta.Beta (crashreport_upgrade; the served
// crashreport artifact holds no Beta). There is no app-store server here, so no newer version is found.
package com.tencent.bugly.beta;

public class Beta {
    /** Asks for a newer version: there is none, so nothing is shown. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
