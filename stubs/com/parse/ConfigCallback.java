// Stand-in for the Parse SDK's config callback.
package com.parse;

public interface ConfigCallback {
    void done(ParseConfig config, ParseException e);
}
