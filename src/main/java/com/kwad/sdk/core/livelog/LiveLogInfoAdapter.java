package com.kwad.sdk.core.livelog;

import com.kwad.sdk.core.JsonAdapter;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

public class LiveLogInfoAdapter implements JsonAdapter<ReportAction.LiveLogInfo> {
    @Override
    public void parseJson(ReportAction.LiveLogInfo liveLogInfo, JSONObject json) {
        // A null object leaves the target untouched, so existing field values survive.
        if (json == null) {
            return;
        }
        liveLogInfo.liveStreamId = json.optString("liveStreamId");
        // An explicit JSON null becomes an empty id
        if (json.opt("liveStreamId") == JSONObject.NULL) {
            liveLogInfo.liveStreamId = "";
        }
    }

    @Override
    public JSONObject toJson(ReportAction.LiveLogInfo liveLogInfo, JSONObject json) {
        // Passing an existing object lets callers merge this field into a larger payload.
        if (json == null) {
            json = new JSONObject();
        }
        JsonHelper.putValue(json, "liveStreamId", liveLogInfo.liveStreamId);
        return json;
    }

}
