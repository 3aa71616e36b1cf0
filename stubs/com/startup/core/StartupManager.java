// Stand-in for com.startup.core.StartupManager (no public library has it). App.onCreate calls only
// getInstance(ctx).start(), before it reads its stored settings. The one start-up step that no code of the
// project does is building the Hawk 2 store that utils.StorageUtils reads and writes.
package com.startup.core;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

public class StartupManager {
    private final Context context;

    private StartupManager(Context context) {
        this.context = context;
    }

    public static StartupManager getInstance(Context context) {
        return new StartupManager(context);
    }

    public void start() {
        Hawk.init(context).build();
    }
}
