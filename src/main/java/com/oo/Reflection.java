package com.oo;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API restriction that Android 9 (API 28) and later put on reflection. The
 * exemption is set through VMRuntime, whose methods are reached through Class's own reflective
 * methods so that the lookup counts as the system's.
 */
public class Reflection {
    public static void unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            // "L" is the prefix of every class signature, so every member is exempted.
            setHiddenApiExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
