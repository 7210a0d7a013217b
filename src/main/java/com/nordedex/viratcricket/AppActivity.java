/*
 * Defines the game's main activity, which adds nothing to UtilActivity's onCreate behavior.
 */
package com.nordedex.viratcricket;

import android.os.Bundle;

import com.qualedex.utils.UtilActivity;

public class AppActivity extends UtilActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
