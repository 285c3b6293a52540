// Stand-in for Umeng's PushAgent (a service stand-in): there is no push server here, and the real
// SDK can't run on the JVM: its PushAgent needs com.umeng.commonsdk classes that it doesn't
// declare, and Android-only native libraries.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Does nothing: there is no push server to report the start to. */
    public void onAppStart() {
    }
}
