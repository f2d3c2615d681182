package com.kwad.sdk.core.report;

public class ReportAction {

    public static class LiveLogInfo {
        public String liveStreamId;
    }
}
