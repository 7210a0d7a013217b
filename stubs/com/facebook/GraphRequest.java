// Stand-in for the Facebook Graph API's "me" request: it answers later on the main thread with the
// requested fields of the signed-in user, or with no object and an error when none is signed in.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Sends nothing and returns nothing: the fields come from the token's user object, while the
     * SDK calls the Graph API over HTTP and returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onCompleted(null, new GraphResponse("no user is signed in"));
                    return;
                }
                JSONObject me = new JSONObject();
                try {
                    for (String field : parameters.getString("fields", "id").split(",")) {
                        me.putOpt(field, token.user.opt(field));
                    }
                } catch (JSONException e) {
                    callback.onCompleted(null, new GraphResponse(e.getMessage()));
                    return;
                }
                callback.onCompleted(me, new GraphResponse(null));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
