// Stand-in for the Facebook SDK: the response to a graph request.
package com.facebook;

import org.json.JSONObject;

/** The response to a graph request: its body, or an error. */
public class GraphResponse {
    final JSONObject body;
    final String error;

    GraphResponse(JSONObject body, String error) {
        this.body = body;
        this.error = error;
    }
}
