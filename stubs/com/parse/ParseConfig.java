// Stand-in for the Parse SDK's remote config and the config that the game's Parse server holds.
// The server holds none until a run's own call puts one there; with none, a fetch fails as it does
// when the server can't be reached: after the connection's time-out.
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class ParseConfig {

    static final long CONNECT_TIMEOUT_MILLIS = 10000;

    private static ParseConfig onServer;

    private final Map<String, Object> params;

    private ParseConfig(Map<String, Object> params) {
        this.params = new HashMap<String, Object>(params);
    }

    /** Puts a config on the server, or removes it with null. */
    public static void setServerConfig(Map<String, Object> params) {
        onServer = params == null ? null : new ParseConfig(params);
    }

    /**
     * Reaches no server, and unlike the SDK it does not make a fetched config the current one.
     */
    public static void getInBackground(final ConfigCallback callback) {
        final ParseConfig config = onServer;
        Parse.answerLater(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.done(null, new ParseException(ParseException.CONNECTION_FAILED, "i/o failure"));
                } else {
                    callback.done(config, null);
                }
            }
        }, config == null ? CONNECT_TIMEOUT_MILLIS : 0);
    }

    /** A key that the config lacks, or holds as another type, gives the default. */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = params.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public String toString() {
        return "ParseConfig[" + params + "]";
    }
}
