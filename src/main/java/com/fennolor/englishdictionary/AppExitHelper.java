/*
 * Lets any screen stop the app outright; no activity callbacks run after the kill.
 */
package com.fennolor.englishdictionary;

public class AppExitHelper {

    /**
     * Ends the app's own process.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
