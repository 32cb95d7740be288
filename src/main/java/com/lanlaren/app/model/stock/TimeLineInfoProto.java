/*
 * Decodes the quotes service's protobuf time-line answer into a list of points, the same way the
 * K-line reader does. parseFrom collects each field-1 entry through TimeLineInfo.read and skips
 * other tags. read then fills the instant, volume, publish time and average by tag number.
 */
package com.lanlaren.app.model.stock;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * The time-line answer of the quotes service (quotes/timeline) in its protobuf form:
 * message TimeLineInfoResult { repeated TimeLineInfo time_line = 1; }
 * message TimeLineInfo { string instant = 1; int64 vol = 2; string pub_time = 3; string avg = 4; }
 * Read with Wire's ProtoReader; fields not listed are skipped.
 */
public final class TimeLineInfoProto {

    private TimeLineInfoProto() {
    }

    public static final class TimeLineInfoResult {
        private final List<TimeLineInfo> timeLine_ = new ArrayList<>();

        public static TimeLineInfoResult parseFrom(InputStream input) throws IOException {
            // The stream is buffered through Okio and left open; closing it is the caller's job.
            ProtoReader reader = new ProtoReader(Okio.buffer(Okio.source(input)));
            TimeLineInfoResult result = new TimeLineInfoResult();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // Points are appended in wire order, one per field-1 entry.
                    result.timeLine_.add(TimeLineInfo.read(reader));
                } else {
                    reader.skip();
                }
            }
            reader.endMessage(token);
            return result;
        }

        public List<TimeLineInfo> getTimeLineList() {
            // The live list is returned, so a caller's changes alter this result.
            return timeLine_;
        }
    }

    public static final class TimeLineInfo {
        /**
         * Strings default to empty and volume to 0; a point keeps these values for any field its
         * message leaves out.
         */
        private String instant_ = "";
        private long vol_;
        private String pubTime_ = "";
        private String avg_ = "";

        static TimeLineInfo read(ProtoReader reader) throws IOException {
            TimeLineInfo t = new TimeLineInfo();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: t.instant_ = ProtoAdapter.STRING.decode(reader); break;
                    case 2: t.vol_ = ProtoAdapter.INT64.decode(reader); break;
                    case 3: t.pubTime_ = ProtoAdapter.STRING.decode(reader); break;
                    case 4: t.avg_ = ProtoAdapter.STRING.decode(reader); break;
                    // Tags other than 1 to 4 are skipped whatever their wire type, and a repeated
                    // tag keeps its last value.
                    default: reader.skip();
                }
            }
            reader.endMessage(token);
            return t;
        }

        public String getInstant() {
            return instant_;
        }

        public long getVol() {
            return vol_;
        }

        public String getPubTime() {
            return pubTime_;
        }

        public String getAvg() {
            return avg_;
        }
    }
}
