package com.kwad.sdk.core.livelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwad.sdk.core.JsonAdapter;
import com.kwad.sdk.core.report.ReportAction;

import org.json.JSONObject;
import org.junit.Test;

/** The live log's JSON, both ways. */
public class LiveLogInfoAdapterTest {
    private final JsonAdapter<ReportAction.LiveLogInfo> adapter = new LiveLogInfoAdapter();

    @Test
    public void roundTripsTheStreamId() throws Exception {
        ReportAction.LiveLogInfo info = new ReportAction.LiveLogInfo();
        adapter.parseJson(info, new JSONObject("{\"liveStreamId\":\"s1\"}"));
        assertEquals("s1", info.liveStreamId);
        assertEquals("{\"liveStreamId\":\"s1\"}", adapter.toJson(info, null).toString());
        JSONObject payload = new JSONObject("{\"page\":2}");
        assertSame(payload, adapter.toJson(info, payload));
        assertEquals("s1", payload.getString("liveStreamId"));
        assertEquals(2, payload.getInt("page"));
    }

    @Test
    public void anExplicitNullIsEmptyAndANullObjectChangesNothing() throws Exception {
        ReportAction.LiveLogInfo info = new ReportAction.LiveLogInfo();
        adapter.parseJson(info, new JSONObject("{\"liveStreamId\":null}"));
        assertEquals("", info.liveStreamId);
        info.liveStreamId = "kept";
        adapter.parseJson(info, null);
        assertEquals("kept", info.liveStreamId);
    }
}
