// Stand-in for the Google Play billing helper's purchase of one SKU.
package com.android.util;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
