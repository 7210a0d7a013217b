// Stand-in for the Seventynine ads SDK's settings.
package seventynine.sdk;

import android.content.Context;

public class SeventynineConstants {

    public static String strPublisherId;
    public static Context appContext;
}
