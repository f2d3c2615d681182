// Stand-in for the app shell, which loads the packed app code on a device; on this host there is
// nothing to load.
package com.gxfc.shell;

import android.content.Context;

public class ShellHelper {
    public static void init(Context context) {
    }
}
