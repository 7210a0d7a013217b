// Stand-in for the Parse SDK's push subscriptions.
package com.parse;

public class ParsePush {

    public static void subscribeInBackground(final String channel, final SaveCallback callback) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        if (!installation.channels.contains(channel)) {
            installation.channels.add(channel);
        }
        installation.saveInBackground();
        Parse.answerLater(new Runnable() {
            @Override
            public void run() {
                // Always reports success; Parse passes on the save's error.
                callback.done(null);
            }
        }, 0);
    }
}
