// Stand-in for the Parse SDK's save callback.
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
