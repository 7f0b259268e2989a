// Stand-in for utilcode's ActivityUtils: the activity that Utils saw resumed last.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    public static Activity getTopActivity() {
        return Utils.resumed;
    }
}
