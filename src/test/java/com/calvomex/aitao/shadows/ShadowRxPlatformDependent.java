package com.calvomex.aitao.shadows;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.x looks for android.os.Build$VERSION through the system class loader, which under Robolectric loads the
 * un-instrumented class and fails; answer the API level from inside the sandbox instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Read inside the sandbox, this is the API level Robolectric emulates for the test.
        return Build.VERSION.SDK_INT;
    }
}
