package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonAdapter<T> {
    void parseJson(T t, JSONObject json);

    JSONObject toJson(T t, JSONObject json);
}
