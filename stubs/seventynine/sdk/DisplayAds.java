// Stand-in for the Seventynine ads SDK's activity that plays an ad: it plays the ad through to the
// end for the SDK's listener, then closes.
package seventynine.sdk;

import android.app.Activity;
import android.os.Bundle;

public class DisplayAds extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeventynineAdSDK.SeventynineCallbackListener listener = SeventynineAdSDK.listener;
        listener.onAdStarted();
        listener.onVideoView25();
        listener.onVideoView50();
        listener.onVideoView75();
        listener.onAdFinished();
        listener.onClose();
        finish();
    }
}
