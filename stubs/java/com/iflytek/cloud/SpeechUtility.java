/* Stand-in for iFlytek's SpeechUtility: there is no speech engine, so createUtility only hands back the utility object. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
