/*
 * Decodes the quotes service's protobuf K-line answer into a list of bars by driving Wire's
 * ProtoReader by hand. StockKInfoResult.parseFrom wraps the stream and hands the same reader to
 * StockKInfo.read for each field-1 entry, skipping every other tag. StockKInfo.read fills its
 * fields by tag number between its own beginMessage and endMessage. A field absent from the wire
 * keeps its default: an empty string, or zero for volume.
 */
package com.lanlaren.app.model.pfbean;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * The K-line answer of the quotes service (quotes/kline, quotes/kline/init) in its protobuf form:
 * message StockKInfoResult { repeated StockKInfo kinfo = 1; }
 * message StockKInfo { string open = 1; string high = 2; string low = 3; string close = 4;
 * int64 vol = 5; string pub_time = 6; string ma5 = 7; string ma10 = 8; string ma20 = 9; }
 * Read with Wire's ProtoReader; fields not listed are skipped.
 */
public final class StockKInfoProto {

    private StockKInfoProto() {
    }

    public static final class StockKInfoResult {
        private final List<StockKInfo> kinfo_ = new ArrayList<>();

        public static StockKInfoResult parseFrom(InputStream input) throws IOException {
            // The stream is read here but never closed, so the caller keeps ownership of it.
            ProtoReader reader = new ProtoReader(Okio.buffer(Okio.source(input)));
            StockKInfoResult result = new StockKInfoResult();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // Each repeated entry is its own length-delimited message, read on the shared
                    // reader. Entries land in kinfo_ in wire order, and an answer with no field-1
                    // entries gives an empty list.
                    result.kinfo_.add(StockKInfo.read(reader));
                } else {
                    reader.skip();
                }
            }
            reader.endMessage(token);
            return result;
        }

        public List<StockKInfo> getKinfoList() {
            // This is the live list, not a copy, so a caller that changes it changes the result.
            return kinfo_;
        }
    }

    /** One bar. The prices stay strings as the service sends them; StockUtils shifts them in place. */
    public static final class StockKInfo {
        /**
         * Each string starts empty, so a bar whose message leaves out a field reads as an empty
         * string rather than null.
         */
        public String open_ = "";
        public String high_ = "";
        public String low_ = "";
        public String close_ = "";
        /**
         * Volume is decoded as a protobuf int64 and stays 0 when the tag is absent.
         */
        public long vol_;
        public String pubTime_ = "";
        public String ma5_ = "";
        public String ma10_ = "";
        public String ma20_ = "";

        static StockKInfo read(ProtoReader reader) throws IOException {
            StockKInfo k = new StockKInfo();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // If a tag repeats within one bar, the later value overwrites the earlier one.
                switch (tag) {
                    case 1: k.open_ = ProtoAdapter.STRING.decode(reader); break;
                    case 2: k.high_ = ProtoAdapter.STRING.decode(reader); break;
                    case 3: k.low_ = ProtoAdapter.STRING.decode(reader); break;
                    case 4: k.close_ = ProtoAdapter.STRING.decode(reader); break;
                    case 5: k.vol_ = ProtoAdapter.INT64.decode(reader); break;
                    case 6: k.pubTime_ = ProtoAdapter.STRING.decode(reader); break;
                    case 7: k.ma5_ = ProtoAdapter.STRING.decode(reader); break;
                    case 8: k.ma10_ = ProtoAdapter.STRING.decode(reader); break;
                    case 9: k.ma20_ = ProtoAdapter.STRING.decode(reader); break;
                    // Tags other than 1 to 9 are skipped by their wire type, so extra fields from
                    // the service do not stop parsing.
                    default: reader.skip();
                }
            }
            reader.endMessage(token);
            return k;
        }

        public String getOpen() {
            return open_;
        }

        public String getHigh() {
            return high_;
        }

        public String getLow() {
            return low_;
        }

        public String getClose() {
            return close_;
        }

        public long getVol() {
            return vol_;
        }

        public String getPubTime() {
            return pubTime_;
        }

        public String getMa5() {
            return ma5_;
        }

        public String getMa10() {
            return ma10_;
        }

        public String getMa20() {
            return ma20_;
        }
    }
}
