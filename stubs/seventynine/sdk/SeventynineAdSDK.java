// Stand-in for the Seventynine ads SDK, not the ad network: after init an ad is ready while the
// device has a connected network. DisplayAds plays it to the listener set here.
package seventynine.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SeventynineAdSDK {

    static SeventynineCallbackListener listener;
    private boolean initialized = false;

    public void init(Context context) {
        initialized = true;
    }

    public void setCallbackListener(SeventynineCallbackListener callbackListener) {
        listener = callbackListener;
    }

    public boolean isAdReady(String zoneId, Context context, String adType, String position) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return initialized && info != null && info.isConnected();
    }

    public interface SeventynineCallbackListener {
        void onAdStarted();

        void onVideoView25();

        void onVideoView50();

        void onVideoView75();

        void onAdFinished();

        void onClose();

        void onAdClick();

        void onSkipEnable();

        void onErrorReceived();
    }
}
