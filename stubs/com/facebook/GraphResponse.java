// Stand-in for a Facebook Graph API response.
package com.facebook;

public class GraphResponse {

    private final String error;

    GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "GraphResponse{error: " + error + "}";
    }
}
