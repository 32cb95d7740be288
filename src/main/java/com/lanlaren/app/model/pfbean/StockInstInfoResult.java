/*
 * Immutable Wire protobuf message holding a required int32 code, a repeated list of StockInstInfo
 * entries and an optional string err_msg. Builder collects values, and build() refuses a missing
 * code. The nested adapter's decode fills a Builder tag by tag and finishes with build(), so byte
 * input without tag 1 fails too. encode and encodedSize walk the same three tags in order, and
 * tags the adapter does not know are kept as unknown fields and written back out.
 */
package com.lanlaren.app.model.pfbean;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

public final class StockInstInfoResult extends Message<StockInstInfoResult, StockInstInfoResult.Builder> {
    /**
     * Passed to the superclass by every instance; encode, decode and redact all go through it.
     */
    public static final ProtoAdapter<StockInstInfoResult> ADAPTER = new ProtoAdapter_StockInstInfoResult();

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1: encode always writes it, and build() fails when it is null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer code;

    @WireField(adapter = "com.stock.rador.model.request.stock.StockInstInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<StockInstInfo> stock_info;

    /**
     * Tag 3: null means absent, and encode and encodedSize then both skip it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String err_msg;

    public StockInstInfoResult(Integer code, List<StockInstInfo> stock_info, String err_msg) {
        this(code, stock_info, err_msg, ByteString.EMPTY);
    }

    public StockInstInfoResult(Integer code, List<StockInstInfo> stock_info, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.stock_info = Internal.immutableCopyOf("stock_info", stock_info);
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.stock_info = Internal.copyOf("stock_info", stock_info);
        builder.err_msg = err_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StockInstInfoResult)) return false;
        StockInstInfoResult o = (StockInstInfoResult) other;
        return unknownFields().equals(o.unknownFields())
               && code.equals(o.code)
               && stock_info.equals(o.stock_info)
               && Internal.equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; 0 means not yet computed, so a hash
        // that works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + code.hashCode();
            result = result * 37 + stock_info.hashCode();
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", code=").append(code);
        if (!stock_info.isEmpty()) builder.append(", stock_info=").append(stock_info);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        return builder.replace(0, 2, "StockInstInfoResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StockInstInfoResult, Builder> {
        public Integer code;
        public List<StockInstInfo> stock_info;
        public String err_msg;

        public Builder() {
            // Starts empty and mutable so decode can append elements one at a time.
            stock_info = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder stock_info(List<StockInstInfo> stock_info) {
            // Checks for null elements, then keeps the list object it was given.
            Internal.checkElementsNotNull(stock_info);
            this.stock_info = stock_info;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public StockInstInfoResult build() {
            if (code == null) {
                throw Internal.missingRequiredFields(code, "code");
            }
            return new StockInstInfoResult(code, stock_info, err_msg, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StockInstInfoResult extends ProtoAdapter<StockInstInfoResult> {
        public ProtoAdapter_StockInstInfoResult() {
            super(FieldEncoding.LENGTH_DELIMITED, StockInstInfoResult.class);
        }

        @Override
        public int encodedSize(StockInstInfoResult value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                   + StockInstInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stock_info)
                   + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.err_msg) : 0)
                   + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StockInstInfoResult value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            StockInstInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stock_info);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.err_msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StockInstInfoResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                // A repeated tag 1 or 3 overwrites the earlier value, while each tag 2 appends one
                // more element.
                case 1:
                    builder.code(ProtoAdapter.INT32.decode(reader));
                    break;
                case 2:
                    builder.stock_info.add(StockInstInfo.ADAPTER.decode(reader));
                    break;
                case 3:
                    builder.err_msg(ProtoAdapter.STRING.decode(reader));
                    break;
                default: {
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // kept, so re-encoding preserves them.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StockInstInfoResult redact(StockInstInfoResult value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.stock_info, StockInstInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
