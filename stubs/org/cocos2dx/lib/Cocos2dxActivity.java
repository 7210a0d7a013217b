// Stand-in for the Cocos2d-x engine's activity. The engine and the game's C++ scenes are not part
// of this project: this keeps only what the Java layer calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    public static Context getContext() {
        return sContext;
    }

    /**
     * Only records the activity, while the engine's also creates the GL view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** There is no GL thread without the engine: the task runs on the UI thread. */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
