// Stand-in for the TELLALIN ads SDK, not the ad network: it fills while the device has a connected
// network and fails while it has none. Answers arrive later on the main thread, to the delegate
// set by then. Configuring it starts the SDK's own profile fetch, as the SDK does.
package com.tellalin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tellalin.sdk.d.FacebookDataFetcher;

public class TellalinAds {

    private static Context context;

    public static void setTellalinConfig(String appId, String securityKey, Context ctx) {
        context = ctx;
        Log.i("TELLALIN", "configured for app " + appId);
        FacebookDataFetcher.fetchProfile(ctx);
    }

    public static void setThirdPartyUserId(String userId) {
        Log.i("TELLALIN", "third party user " + userId);
    }

    private static boolean online() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class Debugging {
        public static void shouldDebug(Context context, boolean debug) {
        }
    }

    public static class Interstitial {

        private static InterstitialDelegate delegate;

        public static void setDelegate(InterstitialDelegate interstitialDelegate) {
            delegate = interstitialDelegate;
        }

        public static void cacheNonRewarded(final String placement) {
            answerLater(new Runnable() {
                @Override
                public void run() {
                    if (online()) {
                        delegate.interstitialCachingCompleted(placement, false, 0);
                    } else {
                        delegate.interstitialCachingFailed(placement, false, "no network");
                    }
                }
            });
        }

        public interface InterstitialDelegate {
            void interstitialCachingCompleted(String placement, boolean rewarded, double valuePerImpression);

            void interstitialCachingFailed(String placement, boolean rewarded, String errorMessage);

            void interstitialDisplayed(String placement, boolean rewarded);

            void interstitialFailedToShow(String placement, boolean rewarded, String errorMessage);

            void interstitialClosed(String placement, boolean rewarded);

            void interstitialSkipped(String placement, boolean rewarded);

            void interstitialCompleted(String placement, boolean rewarded);

            void interstitialGratified(String placement, boolean rewarded, double valuePerImpression);

            void interstitialAvailabilityStatus(String placement, boolean rewarded, boolean available);
        }
    }

    public static class VideoAd {

        private static VideoAdDelegate delegate;
        private static boolean cached = false;

        public static void setDelegate(VideoAdDelegate videoAdDelegate) {
            delegate = videoAdDelegate;
        }

        public static void cacheRewarded(final String placement) {
            answerLater(new Runnable() {
                @Override
                public void run() {
                    cached = online();
                    if (cached) {
                        delegate.videoAdCachingCompleted(placement, true, 0);
                    } else {
                        delegate.videoAdCachingFailed(placement, true, "no network");
                    }
                }
            });
        }

        public static void showRewarded(final String placement) {
            answerLater(new Runnable() {
                @Override
                public void run() {
                    if (!cached) {
                        delegate.videoAdFailedToShow(placement, true, "no ad cached");
                        return;
                    }
                    cached = false;
                    delegate.videoAdDisplayed(placement, true);
                    delegate.videoAdCompleted(placement, true);
                    delegate.videoAdGratified(placement, true, 0);
                    delegate.videoAdClosed(placement, true);
                }
            });
        }

        public interface VideoAdDelegate {
            void videoAdCachingCompleted(String placement, boolean rewarded, double valuePerImpression);

            void videoAdCachingFailed(String placement, boolean rewarded, String errorMessage);

            void videoAdDisplayed(String placement, boolean rewarded);

            void videoAdFailedToShow(String placement, boolean rewarded, String errorMessage);

            void videoAdClosed(String placement, boolean rewarded);

            void videoAdSkipped(String placement, boolean rewarded);

            void videoAdCompleted(String placement, boolean rewarded);

            void videoAdGratified(String placement, boolean rewarded, double valuePerImpression);

            void videoAdAvailabilityStatus(String placement, boolean rewarded, boolean available);
        }
    }
}
