// Stand-in for the Facebook SDK: its presence is what makes the SDK count as available.
package com.facebook;

public class FacebookSdk {
}
