// Stand-in for the Parse SDK's installation: this device's record on the game's Parse server.
package com.parse;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ParseInstallation {

    private static final ParseInstallation current = new ParseInstallation();

    /** The push channels that this installation is subscribed to. */
    public final List<String> channels = new ArrayList<String>();

    public static ParseInstallation getCurrentInstallation() {
        return current;
    }

    /**
     * Only logs, while the SDK uploads the installation to the server.
     */
    public void saveInBackground() {
        Log.i("Parse", "installation saved, channels " + channels);
    }
}
