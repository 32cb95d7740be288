/*
 * Holds one record of 102 values keyed by secu_code and converts it to and from the protobuf wire
 * format with the Wire library. Data comes in through the Builder or through
 * ProtoAdapter_StockInstInfo.decode, which reads tags 1 to 102 into a Builder and then calls
 * build(). build() refuses to finish unless secu_code, chg_rate and chg_qty are non-null. The
 * finished message exposes its values as public fields, and the shared ADAPTER writes it back out
 * through encodedSize and encode, in tag order, followed by any unknown fields kept from decoding.
 * equals, hashCode and toString cover the same fields plus the unknown-field bytes, and newBuilder
 * copies everything back into a Builder for editing.
 */
package com.lanlaren.app.model.pfbean;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

/**
 * Each field is public and is set once by the constructor, except instant, open, high, low, close,
 * b1 and s1, which are not final. A null field means the value was never set. Only secu_code,
 * chg_rate and chg_qty are ones that build() will not leave null. The Message superclass keeps the
 * unknown-field bytes and the cached hash used below.
 */
public final class StockInstInfo extends Message<StockInstInfo, StockInstInfo.Builder> {
    /**
     * The single shared codec for this type. Every instance hands it to the Message superclass,
     * and Wire's encode and decode entry points route through its encodedSize, encode and decode
     * overrides.
     */
    public static final ProtoAdapter<StockInstInfo> ADAPTER = new ProtoAdapter_StockInstInfo();

    /**
     * Pins the Java serialization version at zero. Without it, the stream identity would depend on
     * a value the JVM derives from the class shape.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The defaults are zero for INT64 and INT32 fields and an empty string for STRING fields.
     * Nothing in this class copies them into a message: a field never set stays null after build()
     * or decode. A caller that wants the default value must substitute it when it reads a null.
     */
    public static final Long DEFAULT_VOL = 0L;

    /**
     * secu_code is required yet still has an empty-string default. Since build() checks only for
     * null, an empty secu_code is accepted and encoded as a key byte plus a zero length byte.
     */
    public static final String DEFAULT_SECU_CODE = "";

    /**
     * instant, open, high, low and close are all STRING fields, so their defaults are empty
     * strings rather than numeric zeros. An empty string and null differ here: encode writes the
     * former and skips the latter.
     */
    public static final String DEFAULT_INSTANT = "";

    public static final String DEFAULT_OPEN = "";

    public static final String DEFAULT_HIGH = "";

    public static final String DEFAULT_LOW = "";

    public static final String DEFAULT_CLOSE = "";

    public static final String DEFAULT_VOL_MONEY = "";

    /**
     * chg_rate and chg_qty are required, so the absent-value case never arises for them after
     * build(). An empty string is still a legal value for either.
     */
    public static final String DEFAULT_CHG_RATE = "";

    public static final String DEFAULT_CHG_QTY = "";

    /**
     * b1 to b5 default to empty strings. Their _qty companions further down default to 0L,
     * matching their INT64 wire type.
     */
    public static final String DEFAULT_B1 = "";

    public static final String DEFAULT_B2 = "";

    public static final String DEFAULT_B3 = "";

    public static final String DEFAULT_B4 = "";

    public static final String DEFAULT_B5 = "";

    /**
     * s1 to s5 mirror b1 to b5 in type and default, and their _qty companions default to 0L in the
     * same way.
     */
    public static final String DEFAULT_S1 = "";

    public static final String DEFAULT_S2 = "";

    public static final String DEFAULT_S3 = "";

    public static final String DEFAULT_S4 = "";

    public static final String DEFAULT_S5 = "";

    /**
     * Each _qty default is a boxed Long. A _qty field left null in a message will throw
     * NullPointerException if a caller unboxes it into a long without checking.
     */
    public static final Long DEFAULT_B1_QTY = 0L;

    public static final Long DEFAULT_B2_QTY = 0L;

    public static final Long DEFAULT_B3_QTY = 0L;

    public static final Long DEFAULT_B4_QTY = 0L;

    public static final Long DEFAULT_B5_QTY = 0L;

    public static final Long DEFAULT_S1_QTY = 0L;

    public static final Long DEFAULT_S2_QTY = 0L;

    public static final Long DEFAULT_S3_QTY = 0L;

    public static final Long DEFAULT_S4_QTY = 0L;

    public static final Long DEFAULT_S5_QTY = 0L;

    /**
     * These are Integer zero defaults for the INT32 fields from tag 31 to tag 47. The fields are
     * boxed Integers too, so code that reads them into an int must handle null first.
     */
    public static final Integer DEFAULT_BIG_DEAL = 0;

    public static final Integer DEFAULT_HUGE_DEAL = 0;

    public static final Integer DEFAULT_MEDIUM_DEAL = 0;

    public static final Integer DEFAULT_SMALL_DEAL = 0;

    public static final Integer DEFAULT_UP = 0;

    public static final Integer DEFAULT_DOWN = 0;

    public static final Integer DEFAULT_GUBA_UP = 0;

    public static final Integer DEFAULT_GUBA_DOWN = 0;

    public static final Integer DEFAULT_NEWS_UP = 0;

    public static final Integer DEFAULT_NEWS_DOWN = 0;

    public static final Integer DEFAULT_WEIBO_UP = 0;

    public static final Integer DEFAULT_WEIBO_DOWN = 0;

    public static final Integer DEFAULT_REPORT_UP = 0;

    public static final Integer DEFAULT_REPORT_DOWN = 0;

    public static final Integer DEFAULT_SNS_UP = 0;

    public static final Integer DEFAULT_SNS_DOWN = 0;

    /**
     * trend is the last INT32 field of the block that starts at big_deal, covering tags 31 to 47.
     */
    public static final Integer DEFAULT_TREND = 0;

    /**
     * pe_rate and to_rate are STRING fields despite the rate-like names, so their default is text,
     * not a number.
     */
    public static final String DEFAULT_PE_RATE = "";

    public static final String DEFAULT_TO_RATE = "";

    /**
     * b6 to b10 and s6 to s10 continue the string-and-quantity pattern at tags 50 to 69, after the
     * INT32 block. Their defaults follow b1 to b5.
     */
    public static final String DEFAULT_B6 = "";

    public static final String DEFAULT_B7 = "";

    public static final String DEFAULT_B8 = "";

    public static final String DEFAULT_B9 = "";

    public static final String DEFAULT_B10 = "";

    public static final String DEFAULT_S6 = "";

    public static final String DEFAULT_S7 = "";

    public static final String DEFAULT_S8 = "";

    public static final String DEFAULT_S9 = "";

    public static final String DEFAULT_S10 = "";

    /**
     * The quantity defaults for b6_qty to b10_qty and s6_qty to s10_qty are 0L, the same as for
     * the first five levels.
     */
    public static final Long DEFAULT_B6_QTY = 0L;

    public static final Long DEFAULT_B7_QTY = 0L;

    public static final Long DEFAULT_B8_QTY = 0L;

    public static final Long DEFAULT_B9_QTY = 0L;

    public static final Long DEFAULT_B10_QTY = 0L;

    public static final Long DEFAULT_S6_QTY = 0L;

    public static final Long DEFAULT_S7_QTY = 0L;

    public static final Long DEFAULT_S8_QTY = 0L;

    public static final Long DEFAULT_S9_QTY = 0L;

    public static final Long DEFAULT_S10_QTY = 0L;

    /**
     * up_limit, down_limit, pub_time and amp are STRING fields, so no numeric or time parsing
     * happens in this class.
     */
    public static final String DEFAULT_UP_LIMIT = "";

    public static final String DEFAULT_DOWN_LIMIT = "";

    public static final String DEFAULT_PUB_TIME = "";

    public static final String DEFAULT_AMP = "";

    /**
     * trade_share and total_share are INT64 with Long defaults, while trade_cap and total_cap just
     * below are STRING with empty defaults.
     */
    public static final Long DEFAULT_TRADE_SHARE = 0L;

    public static final Long DEFAULT_TOTAL_SHARE = 0L;

    public static final String DEFAULT_TRADE_CAP = "";

    public static final String DEFAULT_TOTAL_CAP = "";

    public static final String DEFAULT_PB_RATE = "";

    public static final String DEFAULT_LEVERAGE = "";

    public static final String DEFAULT_ONEYEAR_HIGH = "";

    public static final String DEFAULT_ONEYEAR_LOW = "";

    /**
     * is_open is INT32, so its default is an Integer zero, not a boolean.
     */
    public static final Integer DEFAULT_IS_OPEN = 0;

    public static final String DEFAULT_STOCK_VALUE = "";

    public static final String DEFAULT_MARGIN = "";

    /**
     * ch_name defaults to an empty string. Its wire length counts UTF-8 bytes, not characters.
     */
    public static final String DEFAULT_CH_NAME = "";

    public static final String DEFAULT_BPS = "";

    public static final String DEFAULT_PRICE_LEVEL = "";

    public static final String DEFAULT_HAND_NUM = "";

    public static final String DEFAULT_DIVIDEND_YIELD = "";

    public static final String DEFAULT_TEN_DAYS_VOLUME = "";

    /**
     * disabled and susp are INT64 and default to a Long zero. The similar-looking is_open, has_cfd
     * and can_go_short are INT32 and default to an Integer zero.
     */
    public static final Long DEFAULT_DISABLED = 0L;

    public static final Long DEFAULT_SUSP = 0L;

    /**
     * The three margin ratio fields are STRING, so their defaults are empty text.
     */
    public static final String DEFAULT_INITIAL_MARGIN_RATIO = "";

    public static final String DEFAULT_MINIMUM_MARGIN_RATIO = "";

    public static final String DEFAULT_OVERNIGHT_MARGIN_RATIO = "";

    /**
     * has_cfd is INT32 with an Integer zero default.
     */
    public static final Integer DEFAULT_HAS_CFD = 0;

    /**
     * stock_trading_hours and cfd_trading_hours are free text. Nothing here parses them into
     * times.
     */
    public static final String DEFAULT_STOCK_TRADING_HOURS = "";

    public static final String DEFAULT_CFD_TRADING_HOURS = "";

    /**
     * decimal_points is INT32. Nothing in this class applies it to any other field's value.
     */
    public static final Integer DEFAULT_DECIMAL_POINTS = 0;

    public static final String DEFAULT_TIERED_MARGIN = "";

    public static final Integer DEFAULT_CAN_GO_SHORT = 0;

    /**
     * trading_stat has the highest tag, 102, and its default is an Integer zero.
     */
    public static final Integer DEFAULT_TRADING_STAT = 0;

    /**
     * Tag 1, required: build() throws if it is null. equals, hashCode, encodedSize and encode call
     * into it without a null check, so the constructors must also get a non-null value. Its key is
     * 1<<3|2 = 10, one byte, so "AB" costs 1 key + 1 length + 2 = 4 bytes on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String secu_code;

    /**
     * Tag 2, optional and not final, so code holding the message can reassign it after
     * construction. encode, equals and toString read whatever it holds at call time. hashCode
     * returns its first computed result from then on.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String instant;

    /**
     * Tag 3, not final like instant. When null, encode and encodedSize both skip it, so the field
     * is absent from the bytes rather than sent as an empty string.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String open;

    /**
     * Tag 4, one-byte key 34 (4<<3|2). An empty string is not null, so it is still written as key
     * plus a zero length byte, 2 bytes in all.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String high;

    /**
     * Tag 5, not final. As a STRING field it holds text rather than a number, so any conversion to
     * a numeric type happens outside this class.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String low;

    /**
     * Tag 6, not final. Like open, high and low it is STRING, so equals compares exact text, and
     * "1.0" and "1.00" count as different values.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String close;

    /**
     * Tag 7, an INT64 varint with key 56 (7<<3|0). The value 300 takes two varint bytes after the
     * key, 3 bytes in total. A negative Long always takes ten varint bytes.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long vol;

    /**
     * Tag 8, STRING and optional, unlike vol at tag 7, which is INT64. Each of the two is skipped
     * on its own when null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vol_money;

    /**
     * Tag 9, the second required field. build() rejects null, and equals, hashCode, encodedSize
     * and encode use it without null checks. Because the check is only for null, an empty string
     * is accepted and written as two bytes: key 74 and length 0.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String chg_rate;

    /**
     * Tag 10, the third required field, checked in build() together with secu_code and chg_rate. A
     * payload without tag 10 makes decode fail at its final build() call instead of returning a
     * partial message.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String chg_qty;

    /**
     * Tag 11, not final, unlike its companion b1_qty at tag 12. Among the b and s fields, only b1
     * and s1 can be reassigned after construction.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String b1;

    /**
     * Tag 12, INT64 with key 96, so a value of 5 encodes in 2 bytes: key and one varint byte.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b1_qty;

    /**
     * Tag 13, STRING with key 106. Each b and s string field is followed on the wire by its _qty
     * companion one tag higher.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b2;

    /**
     * Tag 14, INT64 with key 112, still within a one-byte key.
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b2_qty;

    /**
     * Tag 15 is the last tag in this class with a one-byte key: 15<<3|2 = 122 fits in seven bits.
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b3;

    /**
     * Tag 16 is the first tag whose key needs two bytes, because 16<<3|0 = 128 does not fit in
     * seven bits. Every field from here up to tag 102 pays one extra key byte.
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b3_qty;

    /**
     * Tag 17, STRING with the two-byte key 138, so "AB" here costs 2 + 1 + 2 = 5 bytes, one more
     * than the same text at tag 1.
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b4;

    /**
     * Tag 18, INT64 companion of b4. It is encoded only when non-null, so 0L is still written
     * while null is not.
     */
    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b4_qty;

    /**
     * Tag 19, STRING. This is the last b field before the s fields begin.
     */
    @WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b5;

    /**
     * Tag 20 closes the first b group. b6 to b10 resume at tag 50 after the INT32 block, so
     * related fields do not have contiguous tags.
     */
    @WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b5_qty;

    /**
     * Tag 21, STRING and, like b1, not final, so it can be reassigned on a built message.
     */
    @WireField(
            tag = 21,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String s1;

    /**
     * Tag 22, INT64 companion of s1. Null and 0L are different states: only null is skipped by
     * encode.
     */
    @WireField(
            tag = 22,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s1_qty;

    /**
     * Tag 23, STRING. s2 to s5 are final and, like the other optional fields, compared with the
     * null-safe Internal.equals.
     */
    @WireField(
            tag = 23,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s2;

    /**
     * Tag 24, INT64 with a two-byte key (24<<3|0 = 192).
     */
    @WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s2_qty;

    /**
     * Tag 25, STRING companion of s3_qty at tag 26.
     */
    @WireField(
            tag = 25,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s3;

    /**
     * Tag 26, INT64. A negative quantity would occupy ten varint bytes after the key.
     */
    @WireField(
            tag = 26,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s3_qty;

    /**
     * Tag 27, STRING in the first s group.
     */
    @WireField(
            tag = 27,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s4;

    /**
     * Tag 28, INT64 companion of s4.
     */
    @WireField(
            tag = 28,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s4_qty;

    /**
     * Tag 29, STRING. This is the last string of the first s group.
     */
    @WireField(
            tag = 29,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s5;

    /**
     * Tag 30 ends the first s group. s6 to s10 resume at tag 60.
     */
    @WireField(
            tag = 30,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s5_qty;

    /**
     * Tag 31 starts an INT32 block with the two-byte key 248 (31<<3|0). A value of 0 encodes as
     * key plus one zero byte, 3 bytes, since only null is skipped.
     */
    @WireField(
            tag = 31,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer big_deal;

    /**
     * Tag 32, INT32. A negative value such as -1 is sign-extended to a ten-byte varint under
     * protobuf int32 rules, giving 12 bytes with the two-byte key.
     */
    @WireField(
            tag = 32,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer huge_deal;

    /**
     * Tag 33, INT32, between huge_deal and small_deal in tag order. encode walks the tags in that
     * order.
     */
    @WireField(
            tag = 33,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer medium_deal;

    /**
     * Tag 34, INT32 and the last of the four _deal fields.
     */
    @WireField(
            tag = 34,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer small_deal;

    /**
     * Tag 35, INT32. up and down are independent fields; nothing in this class keeps them
     * consistent with each other.
     */
    @WireField(
            tag = 35,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer up;

    /**
     * Tag 36, INT32 partner of up at tag 35.
     */
    @WireField(
            tag = 36,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer down;

    /**
     * Tag 37, INT32. guba_up and guba_down start a run of up/down pairs through tag 46.
     */
    @WireField(
            tag = 37,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer guba_up;

    /**
     * Tag 38, INT32 partner of guba_up.
     */
    @WireField(
            tag = 38,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer guba_down;

    /**
     * Tag 39, INT32 in the news pair.
     */
    @WireField(
            tag = 39,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer news_up;

    /**
     * Tag 40, INT32 partner of news_up.
     */
    @WireField(
            tag = 40,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer news_down;

    /**
     * Tag 41, INT32 in the weibo pair.
     */
    @WireField(
            tag = 41,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer weibo_up;

    /**
     * Tag 42, INT32 partner of weibo_up.
     */
    @WireField(
            tag = 42,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer weibo_down;

    /**
     * Tag 43, INT32 in the report pair.
     */
    @WireField(
            tag = 43,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer report_up;

    /**
     * Tag 44, INT32 partner of report_up.
     */
    @WireField(
            tag = 44,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer report_down;

    /**
     * Tag 45, INT32 in the sns pair.
     */
    @WireField(
            tag = 45,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer sns_up;

    /**
     * Tag 46, INT32, the last up/down pair field.
     */
    @WireField(
            tag = 46,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer sns_down;

    /**
     * Tag 47, the last field of the INT32 block that began at tag 31.
     */
    @WireField(
            tag = 47,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer trend;

    /**
     * Tag 48, STRING. Rates are carried as text, so comparisons and hashes are on the exact
     * characters.
     */
    @WireField(
            tag = 48,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pe_rate;

    /**
     * Tag 49, STRING, the companion text field to pe_rate in tag order.
     */
    @WireField(
            tag = 49,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_rate;

    /**
     * Tag 50, STRING. This begins the second b group, running to b10_qty at tag 59.
     */
    @WireField(
            tag = 50,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b6;

    /**
     * Tag 51, INT64 companion of b6.
     */
    @WireField(
            tag = 51,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b6_qty;

    /**
     * Tag 52, STRING in the second b group.
     */
    @WireField(
            tag = 52,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b7;

    /**
     * Tag 53, INT64 companion of b7.
     */
    @WireField(
            tag = 53,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b7_qty;

    /**
     * Tag 54, STRING.
     */
    @WireField(
            tag = 54,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b8;

    /**
     * Tag 55, INT64 companion of b8.
     */
    @WireField(
            tag = 55,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b8_qty;

    /**
     * Tag 56, STRING.
     */
    @WireField(
            tag = 56,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b9;

    /**
     * Tag 57, INT64 companion of b9.
     */
    @WireField(
            tag = 57,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b9_qty;

    /**
     * Tag 58, STRING and the last b string field.
     */
    @WireField(
            tag = 58,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String b10;

    /**
     * Tag 59, INT64 companion of b10, ending the second b group.
     */
    @WireField(
            tag = 59,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long b10_qty;

    /**
     * Tag 60, STRING. This begins the second s group, which ends at tag 69.
     */
    @WireField(
            tag = 60,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s6;

    /**
     * Tag 61, INT64 companion of s6.
     */
    @WireField(
            tag = 61,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s6_qty;

    /**
     * Tag 62, STRING in the second s group.
     */
    @WireField(
            tag = 62,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s7;

    /**
     * Tag 63, INT64 companion of s7.
     */
    @WireField(
            tag = 63,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s7_qty;

    /**
     * Tag 64, STRING.
     */
    @WireField(
            tag = 64,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s8;

    /**
     * Tag 65, INT64 companion of s8.
     */
    @WireField(
            tag = 65,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s8_qty;

    /**
     * Tag 66, STRING.
     */
    @WireField(
            tag = 66,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s9;

    /**
     * Tag 67, INT64 companion of s9.
     */
    @WireField(
            tag = 67,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s9_qty;

    /**
     * Tag 68, STRING and the last s string field.
     */
    @WireField(
            tag = 68,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String s10;

    /**
     * Tag 69, INT64 companion of s10, ending the b/s fields.
     */
    @WireField(
            tag = 69,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long s10_qty;

    /**
     * Tag 70, STRING, optional. Nothing checks it against other fields.
     */
    @WireField(
            tag = 70,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String up_limit;

    /**
     * Tag 71, STRING partner of up_limit in tag order.
     */
    @WireField(
            tag = 71,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String down_limit;

    /**
     * Tag 72, STRING. This class treats it as opaque text and never parses it as a time.
     */
    @WireField(
            tag = 72,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pub_time;

    /**
     * Tag 73, STRING.
     */
    @WireField(
            tag = 73,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String amp;

    /**
     * Tag 74, INT64, while trade_cap at tag 76 is STRING.
     */
    @WireField(
            tag = 74,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long trade_share;

    /**
     * Tag 75, INT64. A Long read from the wire keeps all 64 bits, so values above the int range
     * are preserved.
     */
    @WireField(
            tag = 75,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long total_share;

    /**
     * Tag 76, STRING.
     */
    @WireField(
            tag = 76,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String trade_cap;

    /**
     * Tag 77, STRING.
     */
    @WireField(
            tag = 77,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String total_cap;

    /**
     * Tag 78, STRING, like pe_rate at tag 48.
     */
    @WireField(
            tag = 78,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pb_rate;

    /**
     * Tag 79, STRING.
     */
    @WireField(
            tag = 79,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String leverage;

    /**
     * Tag 80, STRING.
     */
    @WireField(
            tag = 80,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String oneyear_high;

    /**
     * Tag 81, STRING partner of oneyear_high.
     */
    @WireField(
            tag = 81,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String oneyear_low;

    /**
     * Tag 82, INT32. Any int value is accepted; nothing limits it to 0 or 1.
     */
    @WireField(
            tag = 82,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_open;

    /**
     * Tag 83, STRING.
     */
    @WireField(
            tag = 83,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stock_value;

    /**
     * Tag 84, STRING.
     */
    @WireField(
            tag = 84,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String margin;

    /**
     * Tag 85, STRING written as UTF-8, and its length prefix counts bytes. Two characters of three
     * UTF-8 bytes each give length 6, so the field takes 2 key + 1 length + 6 = 9 bytes.
     */
    @WireField(
            tag = 85,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ch_name;

    /**
     * Tag 86, STRING.
     */
    @WireField(
            tag = 86,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bps;

    /**
     * Tag 87, STRING.
     */
    @WireField(
            tag = 87,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String price_level;

    /**
     * Tag 88, STRING, even though the name suggests a count.
     */
    @WireField(
            tag = 88,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hand_num;

    /**
     * Tag 89, STRING.
     */
    @WireField(
            tag = 89,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dividend_yield;

    /**
     * Tag 90, STRING.
     */
    @WireField(
            tag = 90,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ten_days_volume;

    /**
     * Tag 91, INT64. Any Long is accepted; no range is enforced.
     */
    @WireField(
            tag = 91,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long disabled;

    /**
     * Tag 92, INT64 like disabled.
     */
    @WireField(
            tag = 92,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long susp;

    /**
     * Tag 93, STRING. The three margin ratios at tags 93 to 95 are independent text fields.
     */
    @WireField(
            tag = 93,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String initial_margin_ratio;

    /**
     * Tag 94, STRING.
     */
    @WireField(
            tag = 94,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String minimum_margin_ratio;

    /**
     * Tag 95, STRING.
     */
    @WireField(
            tag = 95,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String overnight_margin_ratio;

    /**
     * Tag 96, INT32. Any int is stored as given.
     */
    @WireField(
            tag = 96,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer has_cfd;

    /**
     * Tag 97, STRING.
     */
    @WireField(
            tag = 97,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stock_trading_hours;

    /**
     * Tag 98, STRING.
     */
    @WireField(
            tag = 98,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cfd_trading_hours;

    /**
     * Tag 99, INT32. The two-byte key is 99<<3|0 = 792.
     */
    @WireField(
            tag = 99,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer decimal_points;

    /**
     * Tag 100, STRING with key 100<<3|2 = 802. That is still below 16384, the first value that
     * needs a third key byte, so the key stays at two bytes.
     */
    @WireField(
            tag = 100,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tiered_margin;

    /**
     * Tag 101, INT32.
     */
    @WireField(
            tag = 101,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer can_go_short;

    /**
     * Tag 102 is the highest known tag. Any larger tag met by decode falls into the default branch
     * and is kept as an unknown field.
     */
    @WireField(
            tag = 102,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer trading_stat;

    /**
     * Convenience constructor with no unknown fields. It delegates with ByteString.EMPTY, so its
     * result equals a decoded message only if that message also carried no unknown tags. Arguments
     * follow tag order 1 to 102; many neighbours share a type, so swapping two String or Long
     * arguments compiles and puts values in the wrong fields.
     */
    public StockInstInfo(String secu_code, String instant, String open, String high, String low, String close, Long vol, String vol_money, String chg_rate, String chg_qty, String b1, Long b1_qty, String b2, Long b2_qty, String b3, Long b3_qty, String b4, Long b4_qty, String b5, Long b5_qty, String s1, Long s1_qty, String s2, Long s2_qty, String s3, Long s3_qty, String s4, Long s4_qty, String s5, Long s5_qty, Integer big_deal, Integer huge_deal, Integer medium_deal, Integer small_deal, Integer up, Integer down, Integer guba_up, Integer guba_down, Integer news_up, Integer news_down, Integer weibo_up, Integer weibo_down, Integer report_up, Integer report_down, Integer sns_up, Integer sns_down, Integer trend, String pe_rate, String to_rate, String b6, Long b6_qty, String b7, Long b7_qty, String b8, Long b8_qty, String b9, Long b9_qty, String b10, Long b10_qty, String s6, Long s6_qty, String s7, Long s7_qty, String s8, Long s8_qty, String s9, Long s9_qty, String s10, Long s10_qty, String up_limit, String down_limit, String pub_time, String amp, Long trade_share, Long total_share, String trade_cap, String total_cap, String pb_rate, String leverage, String oneyear_high, String oneyear_low, Integer is_open, String stock_value, String margin, String ch_name, String bps, String price_level, String hand_num, String dividend_yield, String ten_days_volume, Long disabled, Long susp, String initial_margin_ratio, String minimum_margin_ratio, String overnight_margin_ratio, Integer has_cfd, String stock_trading_hours, String cfd_trading_hours, Integer decimal_points, String tiered_margin, Integer can_go_short, Integer trading_stat) {
        this(secu_code, instant, open, high, low, close, vol, vol_money, chg_rate, chg_qty, b1, b1_qty, b2, b2_qty, b3, b3_qty, b4, b4_qty, b5, b5_qty, s1, s1_qty, s2, s2_qty, s3, s3_qty, s4, s4_qty, s5, s5_qty, big_deal, huge_deal, medium_deal, small_deal, up, down, guba_up, guba_down, news_up, news_down, weibo_up, weibo_down, report_up, report_down, sns_up, sns_down, trend, pe_rate, to_rate, b6, b6_qty, b7, b7_qty, b8, b8_qty, b9, b9_qty, b10, b10_qty, s6, s6_qty, s7, s7_qty, s8, s8_qty, s9, s9_qty, s10, s10_qty, up_limit, down_limit, pub_time, amp, trade_share, total_share, trade_cap, total_cap, pb_rate, leverage, oneyear_high, oneyear_low, is_open, stock_value, margin, ch_name, bps, price_level, hand_num, dividend_yield, ten_days_volume, disabled, susp, initial_margin_ratio, minimum_margin_ratio, overnight_margin_ratio, has_cfd, stock_trading_hours, cfd_trading_hours, decimal_points, tiered_margin, can_go_short, trading_stat, ByteString.EMPTY);
    }

    /**
     * Full constructor: passes ADAPTER and the unknown-field bytes to Message, then stores each
     * argument as given. It does no null checks. A null secu_code, chg_rate or chg_qty passed here
     * gives a message on which equals, hashCode, encodedSize and encode throw
     * NullPointerException; build() is where that rule is enforced.
     */
    public StockInstInfo(String secu_code, String instant, String open, String high, String low, String close, Long vol, String vol_money, String chg_rate, String chg_qty, String b1, Long b1_qty, String b2, Long b2_qty, String b3, Long b3_qty, String b4, Long b4_qty, String b5, Long b5_qty, String s1, Long s1_qty, String s2, Long s2_qty, String s3, Long s3_qty, String s4, Long s4_qty, String s5, Long s5_qty, Integer big_deal, Integer huge_deal, Integer medium_deal, Integer small_deal, Integer up, Integer down, Integer guba_up, Integer guba_down, Integer news_up, Integer news_down, Integer weibo_up, Integer weibo_down, Integer report_up, Integer report_down, Integer sns_up, Integer sns_down, Integer trend, String pe_rate, String to_rate, String b6, Long b6_qty, String b7, Long b7_qty, String b8, Long b8_qty, String b9, Long b9_qty, String b10, Long b10_qty, String s6, Long s6_qty, String s7, Long s7_qty, String s8, Long s8_qty, String s9, Long s9_qty, String s10, Long s10_qty, String up_limit, String down_limit, String pub_time, String amp, Long trade_share, Long total_share, String trade_cap, String total_cap, String pb_rate, String leverage, String oneyear_high, String oneyear_low, Integer is_open, String stock_value, String margin, String ch_name, String bps, String price_level, String hand_num, String dividend_yield, String ten_days_volume, Long disabled, Long susp, String initial_margin_ratio, String minimum_margin_ratio, String overnight_margin_ratio, Integer has_cfd, String stock_trading_hours, String cfd_trading_hours, Integer decimal_points, String tiered_margin, Integer can_go_short, Integer trading_stat, ByteString unknownFields) {
        // The Message superclass keeps the adapter and the unknown-field bytes. unknownFields()
        // and the hashCode cache used below come from it.
        super(ADAPTER, unknownFields);
        this.secu_code = secu_code;
        this.instant = instant;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.vol = vol;
        this.vol_money = vol_money;
        this.chg_rate = chg_rate;
        this.chg_qty = chg_qty;
        this.b1 = b1;
        this.b1_qty = b1_qty;
        this.b2 = b2;
        this.b2_qty = b2_qty;
        this.b3 = b3;
        this.b3_qty = b3_qty;
        this.b4 = b4;
        this.b4_qty = b4_qty;
        this.b5 = b5;
        this.b5_qty = b5_qty;
        this.s1 = s1;
        this.s1_qty = s1_qty;
        this.s2 = s2;
        this.s2_qty = s2_qty;
        this.s3 = s3;
        this.s3_qty = s3_qty;
        this.s4 = s4;
        this.s4_qty = s4_qty;
        this.s5 = s5;
        this.s5_qty = s5_qty;
        this.big_deal = big_deal;
        this.huge_deal = huge_deal;
        this.medium_deal = medium_deal;
        this.small_deal = small_deal;
        this.up = up;
        this.down = down;
        this.guba_up = guba_up;
        this.guba_down = guba_down;
        this.news_up = news_up;
        this.news_down = news_down;
        this.weibo_up = weibo_up;
        this.weibo_down = weibo_down;
        this.report_up = report_up;
        this.report_down = report_down;
        this.sns_up = sns_up;
        this.sns_down = sns_down;
        this.trend = trend;
        this.pe_rate = pe_rate;
        this.to_rate = to_rate;
        this.b6 = b6;
        this.b6_qty = b6_qty;
        this.b7 = b7;
        this.b7_qty = b7_qty;
        this.b8 = b8;
        this.b8_qty = b8_qty;
        this.b9 = b9;
        this.b9_qty = b9_qty;
        this.b10 = b10;
        this.b10_qty = b10_qty;
        this.s6 = s6;
        this.s6_qty = s6_qty;
        this.s7 = s7;
        this.s7_qty = s7_qty;
        this.s8 = s8;
        this.s8_qty = s8_qty;
        this.s9 = s9;
        this.s9_qty = s9_qty;
        this.s10 = s10;
        this.s10_qty = s10_qty;
        this.up_limit = up_limit;
        this.down_limit = down_limit;
        this.pub_time = pub_time;
        this.amp = amp;
        this.trade_share = trade_share;
        this.total_share = total_share;
        this.trade_cap = trade_cap;
        this.total_cap = total_cap;
        this.pb_rate = pb_rate;
        this.leverage = leverage;
        this.oneyear_high = oneyear_high;
        this.oneyear_low = oneyear_low;
        this.is_open = is_open;
        this.stock_value = stock_value;
        this.margin = margin;
        this.ch_name = ch_name;
        this.bps = bps;
        this.price_level = price_level;
        this.hand_num = hand_num;
        this.dividend_yield = dividend_yield;
        this.ten_days_volume = ten_days_volume;
        this.disabled = disabled;
        this.susp = susp;
        this.initial_margin_ratio = initial_margin_ratio;
        this.minimum_margin_ratio = minimum_margin_ratio;
        this.overnight_margin_ratio = overnight_margin_ratio;
        this.has_cfd = has_cfd;
        this.stock_trading_hours = stock_trading_hours;
        this.cfd_trading_hours = cfd_trading_hours;
        this.decimal_points = decimal_points;
        this.tiered_margin = tiered_margin;
        this.can_go_short = can_go_short;
        this.trading_stat = trading_stat;
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh Builder, so edits start from
     * this message's exact state. The message itself is not changed, and build() on the copy
     * returns a new instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.secu_code = secu_code;
        builder.instant = instant;
        builder.open = open;
        builder.high = high;
        builder.low = low;
        builder.close = close;
        builder.vol = vol;
        builder.vol_money = vol_money;
        builder.chg_rate = chg_rate;
        builder.chg_qty = chg_qty;
        builder.b1 = b1;
        builder.b1_qty = b1_qty;
        builder.b2 = b2;
        builder.b2_qty = b2_qty;
        builder.b3 = b3;
        builder.b3_qty = b3_qty;
        builder.b4 = b4;
        builder.b4_qty = b4_qty;
        builder.b5 = b5;
        builder.b5_qty = b5_qty;
        builder.s1 = s1;
        builder.s1_qty = s1_qty;
        builder.s2 = s2;
        builder.s2_qty = s2_qty;
        builder.s3 = s3;
        builder.s3_qty = s3_qty;
        builder.s4 = s4;
        builder.s4_qty = s4_qty;
        builder.s5 = s5;
        builder.s5_qty = s5_qty;
        builder.big_deal = big_deal;
        builder.huge_deal = huge_deal;
        builder.medium_deal = medium_deal;
        builder.small_deal = small_deal;
        builder.up = up;
        builder.down = down;
        builder.guba_up = guba_up;
        builder.guba_down = guba_down;
        builder.news_up = news_up;
        builder.news_down = news_down;
        builder.weibo_up = weibo_up;
        builder.weibo_down = weibo_down;
        builder.report_up = report_up;
        builder.report_down = report_down;
        builder.sns_up = sns_up;
        builder.sns_down = sns_down;
        builder.trend = trend;
        builder.pe_rate = pe_rate;
        builder.to_rate = to_rate;
        builder.b6 = b6;
        builder.b6_qty = b6_qty;
        builder.b7 = b7;
        builder.b7_qty = b7_qty;
        builder.b8 = b8;
        builder.b8_qty = b8_qty;
        builder.b9 = b9;
        builder.b9_qty = b9_qty;
        builder.b10 = b10;
        builder.b10_qty = b10_qty;
        builder.s6 = s6;
        builder.s6_qty = s6_qty;
        builder.s7 = s7;
        builder.s7_qty = s7_qty;
        builder.s8 = s8;
        builder.s8_qty = s8_qty;
        builder.s9 = s9;
        builder.s9_qty = s9_qty;
        builder.s10 = s10;
        builder.s10_qty = s10_qty;
        builder.up_limit = up_limit;
        builder.down_limit = down_limit;
        builder.pub_time = pub_time;
        builder.amp = amp;
        builder.trade_share = trade_share;
        builder.total_share = total_share;
        builder.trade_cap = trade_cap;
        builder.total_cap = total_cap;
        builder.pb_rate = pb_rate;
        builder.leverage = leverage;
        builder.oneyear_high = oneyear_high;
        builder.oneyear_low = oneyear_low;
        builder.is_open = is_open;
        builder.stock_value = stock_value;
        builder.margin = margin;
        builder.ch_name = ch_name;
        builder.bps = bps;
        builder.price_level = price_level;
        builder.hand_num = hand_num;
        builder.dividend_yield = dividend_yield;
        builder.ten_days_volume = ten_days_volume;
        builder.disabled = disabled;
        builder.susp = susp;
        builder.initial_margin_ratio = initial_margin_ratio;
        builder.minimum_margin_ratio = minimum_margin_ratio;
        builder.overnight_margin_ratio = overnight_margin_ratio;
        builder.has_cfd = has_cfd;
        builder.stock_trading_hours = stock_trading_hours;
        builder.cfd_trading_hours = cfd_trading_hours;
        builder.decimal_points = decimal_points;
        builder.tiered_margin = tiered_margin;
        builder.can_go_short = can_go_short;
        builder.trading_stat = trading_stat;
        // The unknown fields are carried over too. Without this, editing and rebuilding a decoded
        // message would drop tags this class does not know, and the rebuilt message would no
        // longer equal the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the unknown-field bytes first, then every field in tag order. Two messages with
     * identical known fields still differ if one was decoded with an extra unrecognised tag.
     */
    @Override
    public boolean equals(Object other) {
        // An identity match returns true without comparing any of the 102 fields.
        if (other == this) return true;
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(other instanceof StockInstInfo)) return false;
        StockInstInfo o = (StockInstInfo) other;
        // The required fields use plain equals on the assumption they are non-null. Every other
        // field goes through the null-safe Internal.equals, so two nulls match and null never
        // matches a value. && short-circuits, so the first mismatch ends the comparison.
        return unknownFields().equals(o.unknownFields())
                && secu_code.equals(o.secu_code)
                && Internal.equals(instant, o.instant)
                && Internal.equals(open, o.open)
                && Internal.equals(high, o.high)
                && Internal.equals(low, o.low)
                && Internal.equals(close, o.close)
                && Internal.equals(vol, o.vol)
                && Internal.equals(vol_money, o.vol_money)
                && chg_rate.equals(o.chg_rate)
                && chg_qty.equals(o.chg_qty)
                && Internal.equals(b1, o.b1)
                && Internal.equals(b1_qty, o.b1_qty)
                && Internal.equals(b2, o.b2)
                && Internal.equals(b2_qty, o.b2_qty)
                && Internal.equals(b3, o.b3)
                && Internal.equals(b3_qty, o.b3_qty)
                && Internal.equals(b4, o.b4)
                && Internal.equals(b4_qty, o.b4_qty)
                && Internal.equals(b5, o.b5)
                && Internal.equals(b5_qty, o.b5_qty)
                && Internal.equals(s1, o.s1)
                && Internal.equals(s1_qty, o.s1_qty)
                && Internal.equals(s2, o.s2)
                && Internal.equals(s2_qty, o.s2_qty)
                && Internal.equals(s3, o.s3)
                && Internal.equals(s3_qty, o.s3_qty)
                && Internal.equals(s4, o.s4)
                && Internal.equals(s4_qty, o.s4_qty)
                && Internal.equals(s5, o.s5)
                && Internal.equals(s5_qty, o.s5_qty)
                && Internal.equals(big_deal, o.big_deal)
                && Internal.equals(huge_deal, o.huge_deal)
                && Internal.equals(medium_deal, o.medium_deal)
                && Internal.equals(small_deal, o.small_deal)
                && Internal.equals(up, o.up)
                && Internal.equals(down, o.down)
                && Internal.equals(guba_up, o.guba_up)
                && Internal.equals(guba_down, o.guba_down)
                && Internal.equals(news_up, o.news_up)
                && Internal.equals(news_down, o.news_down)
                && Internal.equals(weibo_up, o.weibo_up)
                && Internal.equals(weibo_down, o.weibo_down)
                && Internal.equals(report_up, o.report_up)
                && Internal.equals(report_down, o.report_down)
                && Internal.equals(sns_up, o.sns_up)
                && Internal.equals(sns_down, o.sns_down)
                && Internal.equals(trend, o.trend)
                && Internal.equals(pe_rate, o.pe_rate)
                && Internal.equals(to_rate, o.to_rate)
                && Internal.equals(b6, o.b6)
                && Internal.equals(b6_qty, o.b6_qty)
                && Internal.equals(b7, o.b7)
                && Internal.equals(b7_qty, o.b7_qty)
                && Internal.equals(b8, o.b8)
                && Internal.equals(b8_qty, o.b8_qty)
                && Internal.equals(b9, o.b9)
                && Internal.equals(b9_qty, o.b9_qty)
                && Internal.equals(b10, o.b10)
                && Internal.equals(b10_qty, o.b10_qty)
                && Internal.equals(s6, o.s6)
                && Internal.equals(s6_qty, o.s6_qty)
                && Internal.equals(s7, o.s7)
                && Internal.equals(s7_qty, o.s7_qty)
                && Internal.equals(s8, o.s8)
                && Internal.equals(s8_qty, o.s8_qty)
                && Internal.equals(s9, o.s9)
                && Internal.equals(s9_qty, o.s9_qty)
                && Internal.equals(s10, o.s10)
                && Internal.equals(s10_qty, o.s10_qty)
                && Internal.equals(up_limit, o.up_limit)
                && Internal.equals(down_limit, o.down_limit)
                && Internal.equals(pub_time, o.pub_time)
                && Internal.equals(amp, o.amp)
                && Internal.equals(trade_share, o.trade_share)
                && Internal.equals(total_share, o.total_share)
                && Internal.equals(trade_cap, o.trade_cap)
                && Internal.equals(total_cap, o.total_cap)
                && Internal.equals(pb_rate, o.pb_rate)
                && Internal.equals(leverage, o.leverage)
                && Internal.equals(oneyear_high, o.oneyear_high)
                && Internal.equals(oneyear_low, o.oneyear_low)
                && Internal.equals(is_open, o.is_open)
                && Internal.equals(stock_value, o.stock_value)
                && Internal.equals(margin, o.margin)
                && Internal.equals(ch_name, o.ch_name)
                && Internal.equals(bps, o.bps)
                && Internal.equals(price_level, o.price_level)
                && Internal.equals(hand_num, o.hand_num)
                && Internal.equals(dividend_yield, o.dividend_yield)
                && Internal.equals(ten_days_volume, o.ten_days_volume)
                && Internal.equals(disabled, o.disabled)
                && Internal.equals(susp, o.susp)
                && Internal.equals(initial_margin_ratio, o.initial_margin_ratio)
                && Internal.equals(minimum_margin_ratio, o.minimum_margin_ratio)
                && Internal.equals(overnight_margin_ratio, o.overnight_margin_ratio)
                && Internal.equals(has_cfd, o.has_cfd)
                && Internal.equals(stock_trading_hours, o.stock_trading_hours)
                && Internal.equals(cfd_trading_hours, o.cfd_trading_hours)
                && Internal.equals(decimal_points, o.decimal_points)
                && Internal.equals(tiered_margin, o.tiered_margin)
                && Internal.equals(can_go_short, o.can_go_short)
                && Internal.equals(trading_stat, o.trading_stat);
    }

    /**
     * The result is cached in Message's hashCode field: the first call computes and stores it, and
     * later calls return the stored value. A computed result of exactly 0 cannot be told apart
     * from "not yet computed", so such a message recomputes on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starting from the unknown-field bytes keeps the hash consistent with equals, which
            // compares those bytes too.
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, and int overflow simply
            // wraps. A running value of 5 followed by a null field becomes 5 * 37 + 0 = 185. The
            // order of these lines fixes the result, so reordering them changes every hash.
            result = result * 37 + secu_code.hashCode();
            result = result * 37 + (instant != null ? instant.hashCode() : 0);
            result = result * 37 + (open != null ? open.hashCode() : 0);
            result = result * 37 + (high != null ? high.hashCode() : 0);
            result = result * 37 + (low != null ? low.hashCode() : 0);
            result = result * 37 + (close != null ? close.hashCode() : 0);
            result = result * 37 + (vol != null ? vol.hashCode() : 0);
            result = result * 37 + (vol_money != null ? vol_money.hashCode() : 0);
            // chg_rate and chg_qty are hashed without a null guard, like secu_code, matching their
            // plain equals calls above.
            result = result * 37 + chg_rate.hashCode();
            result = result * 37 + chg_qty.hashCode();
            result = result * 37 + (b1 != null ? b1.hashCode() : 0);
            result = result * 37 + (b1_qty != null ? b1_qty.hashCode() : 0);
            result = result * 37 + (b2 != null ? b2.hashCode() : 0);
            result = result * 37 + (b2_qty != null ? b2_qty.hashCode() : 0);
            result = result * 37 + (b3 != null ? b3.hashCode() : 0);
            result = result * 37 + (b3_qty != null ? b3_qty.hashCode() : 0);
            result = result * 37 + (b4 != null ? b4.hashCode() : 0);
            result = result * 37 + (b4_qty != null ? b4_qty.hashCode() : 0);
            result = result * 37 + (b5 != null ? b5.hashCode() : 0);
            result = result * 37 + (b5_qty != null ? b5_qty.hashCode() : 0);
            result = result * 37 + (s1 != null ? s1.hashCode() : 0);
            result = result * 37 + (s1_qty != null ? s1_qty.hashCode() : 0);
            result = result * 37 + (s2 != null ? s2.hashCode() : 0);
            result = result * 37 + (s2_qty != null ? s2_qty.hashCode() : 0);
            result = result * 37 + (s3 != null ? s3.hashCode() : 0);
            result = result * 37 + (s3_qty != null ? s3_qty.hashCode() : 0);
            result = result * 37 + (s4 != null ? s4.hashCode() : 0);
            result = result * 37 + (s4_qty != null ? s4_qty.hashCode() : 0);
            result = result * 37 + (s5 != null ? s5.hashCode() : 0);
            result = result * 37 + (s5_qty != null ? s5_qty.hashCode() : 0);
            result = result * 37 + (big_deal != null ? big_deal.hashCode() : 0);
            result = result * 37 + (huge_deal != null ? huge_deal.hashCode() : 0);
            result = result * 37 + (medium_deal != null ? medium_deal.hashCode() : 0);
            result = result * 37 + (small_deal != null ? small_deal.hashCode() : 0);
            result = result * 37 + (up != null ? up.hashCode() : 0);
            result = result * 37 + (down != null ? down.hashCode() : 0);
            result = result * 37 + (guba_up != null ? guba_up.hashCode() : 0);
            result = result * 37 + (guba_down != null ? guba_down.hashCode() : 0);
            result = result * 37 + (news_up != null ? news_up.hashCode() : 0);
            result = result * 37 + (news_down != null ? news_down.hashCode() : 0);
            result = result * 37 + (weibo_up != null ? weibo_up.hashCode() : 0);
            result = result * 37 + (weibo_down != null ? weibo_down.hashCode() : 0);
            result = result * 37 + (report_up != null ? report_up.hashCode() : 0);
            result = result * 37 + (report_down != null ? report_down.hashCode() : 0);
            result = result * 37 + (sns_up != null ? sns_up.hashCode() : 0);
            result = result * 37 + (sns_down != null ? sns_down.hashCode() : 0);
            result = result * 37 + (trend != null ? trend.hashCode() : 0);
            result = result * 37 + (pe_rate != null ? pe_rate.hashCode() : 0);
            result = result * 37 + (to_rate != null ? to_rate.hashCode() : 0);
            result = result * 37 + (b6 != null ? b6.hashCode() : 0);
            result = result * 37 + (b6_qty != null ? b6_qty.hashCode() : 0);
            result = result * 37 + (b7 != null ? b7.hashCode() : 0);
            result = result * 37 + (b7_qty != null ? b7_qty.hashCode() : 0);
            result = result * 37 + (b8 != null ? b8.hashCode() : 0);
            result = result * 37 + (b8_qty != null ? b8_qty.hashCode() : 0);
            result = result * 37 + (b9 != null ? b9.hashCode() : 0);
            result = result * 37 + (b9_qty != null ? b9_qty.hashCode() : 0);
            result = result * 37 + (b10 != null ? b10.hashCode() : 0);
            result = result * 37 + (b10_qty != null ? b10_qty.hashCode() : 0);
            result = result * 37 + (s6 != null ? s6.hashCode() : 0);
            result = result * 37 + (s6_qty != null ? s6_qty.hashCode() : 0);
            result = result * 37 + (s7 != null ? s7.hashCode() : 0);
            result = result * 37 + (s7_qty != null ? s7_qty.hashCode() : 0);
            result = result * 37 + (s8 != null ? s8.hashCode() : 0);
            result = result * 37 + (s8_qty != null ? s8_qty.hashCode() : 0);
            result = result * 37 + (s9 != null ? s9.hashCode() : 0);
            result = result * 37 + (s9_qty != null ? s9_qty.hashCode() : 0);
            result = result * 37 + (s10 != null ? s10.hashCode() : 0);
            result = result * 37 + (s10_qty != null ? s10_qty.hashCode() : 0);
            result = result * 37 + (up_limit != null ? up_limit.hashCode() : 0);
            result = result * 37 + (down_limit != null ? down_limit.hashCode() : 0);
            result = result * 37 + (pub_time != null ? pub_time.hashCode() : 0);
            result = result * 37 + (amp != null ? amp.hashCode() : 0);
            result = result * 37 + (trade_share != null ? trade_share.hashCode() : 0);
            result = result * 37 + (total_share != null ? total_share.hashCode() : 0);
            result = result * 37 + (trade_cap != null ? trade_cap.hashCode() : 0);
            result = result * 37 + (total_cap != null ? total_cap.hashCode() : 0);
            result = result * 37 + (pb_rate != null ? pb_rate.hashCode() : 0);
            result = result * 37 + (leverage != null ? leverage.hashCode() : 0);
            result = result * 37 + (oneyear_high != null ? oneyear_high.hashCode() : 0);
            result = result * 37 + (oneyear_low != null ? oneyear_low.hashCode() : 0);
            result = result * 37 + (is_open != null ? is_open.hashCode() : 0);
            result = result * 37 + (stock_value != null ? stock_value.hashCode() : 0);
            result = result * 37 + (margin != null ? margin.hashCode() : 0);
            result = result * 37 + (ch_name != null ? ch_name.hashCode() : 0);
            result = result * 37 + (bps != null ? bps.hashCode() : 0);
            result = result * 37 + (price_level != null ? price_level.hashCode() : 0);
            result = result * 37 + (hand_num != null ? hand_num.hashCode() : 0);
            result = result * 37 + (dividend_yield != null ? dividend_yield.hashCode() : 0);
            result = result * 37 + (ten_days_volume != null ? ten_days_volume.hashCode() : 0);
            result = result * 37 + (disabled != null ? disabled.hashCode() : 0);
            result = result * 37 + (susp != null ? susp.hashCode() : 0);
            result = result * 37 + (initial_margin_ratio != null ? initial_margin_ratio.hashCode() : 0);
            result = result * 37 + (minimum_margin_ratio != null ? minimum_margin_ratio.hashCode() : 0);
            result = result * 37 + (overnight_margin_ratio != null ? overnight_margin_ratio.hashCode() : 0);
            result = result * 37 + (has_cfd != null ? has_cfd.hashCode() : 0);
            result = result * 37 + (stock_trading_hours != null ? stock_trading_hours.hashCode() : 0);
            result = result * 37 + (cfd_trading_hours != null ? cfd_trading_hours.hashCode() : 0);
            result = result * 37 + (decimal_points != null ? decimal_points.hashCode() : 0);
            result = result * 37 + (tiered_margin != null ? tiered_margin.hashCode() : 0);
            result = result * 37 + (can_go_short != null ? can_go_short.hashCode() : 0);
            result = result * 37 + (trading_stat != null ? trading_stat.hashCode() : 0);
            // Stores the result so later calls skip the chain of 103 multiply-and-add steps.
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends ", name=value" for secu_code, chg_rate and chg_qty always, and for any other field
     * only when it is non-null. The leading ", " is then swapped for the class name. Values are
     * appended as they are, without quoting or escaping.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // secu_code is appended unconditionally, so the text always begins with ", ", which the
        // final replace depends on.
        builder.append(", secu_code=").append(secu_code);
        if (instant != null) builder.append(", instant=").append(instant);
        if (open != null) builder.append(", open=").append(open);
        if (high != null) builder.append(", high=").append(high);
        if (low != null) builder.append(", low=").append(low);
        if (close != null) builder.append(", close=").append(close);
        if (vol != null) builder.append(", vol=").append(vol);
        if (vol_money != null) builder.append(", vol_money=").append(vol_money);
        // chg_rate and chg_qty also print without a null check; a null shows as "null" rather than
        // being omitted.
        builder.append(", chg_rate=").append(chg_rate);
        builder.append(", chg_qty=").append(chg_qty);
        if (b1 != null) builder.append(", b1=").append(b1);
        if (b1_qty != null) builder.append(", b1_qty=").append(b1_qty);
        if (b2 != null) builder.append(", b2=").append(b2);
        if (b2_qty != null) builder.append(", b2_qty=").append(b2_qty);
        if (b3 != null) builder.append(", b3=").append(b3);
        if (b3_qty != null) builder.append(", b3_qty=").append(b3_qty);
        if (b4 != null) builder.append(", b4=").append(b4);
        if (b4_qty != null) builder.append(", b4_qty=").append(b4_qty);
        if (b5 != null) builder.append(", b5=").append(b5);
        if (b5_qty != null) builder.append(", b5_qty=").append(b5_qty);
        if (s1 != null) builder.append(", s1=").append(s1);
        if (s1_qty != null) builder.append(", s1_qty=").append(s1_qty);
        if (s2 != null) builder.append(", s2=").append(s2);
        if (s2_qty != null) builder.append(", s2_qty=").append(s2_qty);
        if (s3 != null) builder.append(", s3=").append(s3);
        if (s3_qty != null) builder.append(", s3_qty=").append(s3_qty);
        if (s4 != null) builder.append(", s4=").append(s4);
        if (s4_qty != null) builder.append(", s4_qty=").append(s4_qty);
        if (s5 != null) builder.append(", s5=").append(s5);
        if (s5_qty != null) builder.append(", s5_qty=").append(s5_qty);
        if (big_deal != null) builder.append(", big_deal=").append(big_deal);
        if (huge_deal != null) builder.append(", huge_deal=").append(huge_deal);
        if (medium_deal != null) builder.append(", medium_deal=").append(medium_deal);
        if (small_deal != null) builder.append(", small_deal=").append(small_deal);
        if (up != null) builder.append(", up=").append(up);
        if (down != null) builder.append(", down=").append(down);
        if (guba_up != null) builder.append(", guba_up=").append(guba_up);
        if (guba_down != null) builder.append(", guba_down=").append(guba_down);
        if (news_up != null) builder.append(", news_up=").append(news_up);
        if (news_down != null) builder.append(", news_down=").append(news_down);
        if (weibo_up != null) builder.append(", weibo_up=").append(weibo_up);
        if (weibo_down != null) builder.append(", weibo_down=").append(weibo_down);
        if (report_up != null) builder.append(", report_up=").append(report_up);
        if (report_down != null) builder.append(", report_down=").append(report_down);
        if (sns_up != null) builder.append(", sns_up=").append(sns_up);
        if (sns_down != null) builder.append(", sns_down=").append(sns_down);
        if (trend != null) builder.append(", trend=").append(trend);
        if (pe_rate != null) builder.append(", pe_rate=").append(pe_rate);
        if (to_rate != null) builder.append(", to_rate=").append(to_rate);
        if (b6 != null) builder.append(", b6=").append(b6);
        if (b6_qty != null) builder.append(", b6_qty=").append(b6_qty);
        if (b7 != null) builder.append(", b7=").append(b7);
        if (b7_qty != null) builder.append(", b7_qty=").append(b7_qty);
        if (b8 != null) builder.append(", b8=").append(b8);
        if (b8_qty != null) builder.append(", b8_qty=").append(b8_qty);
        if (b9 != null) builder.append(", b9=").append(b9);
        if (b9_qty != null) builder.append(", b9_qty=").append(b9_qty);
        if (b10 != null) builder.append(", b10=").append(b10);
        if (b10_qty != null) builder.append(", b10_qty=").append(b10_qty);
        if (s6 != null) builder.append(", s6=").append(s6);
        if (s6_qty != null) builder.append(", s6_qty=").append(s6_qty);
        if (s7 != null) builder.append(", s7=").append(s7);
        if (s7_qty != null) builder.append(", s7_qty=").append(s7_qty);
        if (s8 != null) builder.append(", s8=").append(s8);
        if (s8_qty != null) builder.append(", s8_qty=").append(s8_qty);
        if (s9 != null) builder.append(", s9=").append(s9);
        if (s9_qty != null) builder.append(", s9_qty=").append(s9_qty);
        if (s10 != null) builder.append(", s10=").append(s10);
        if (s10_qty != null) builder.append(", s10_qty=").append(s10_qty);
        if (up_limit != null) builder.append(", up_limit=").append(up_limit);
        if (down_limit != null) builder.append(", down_limit=").append(down_limit);
        if (pub_time != null) builder.append(", pub_time=").append(pub_time);
        if (amp != null) builder.append(", amp=").append(amp);
        if (trade_share != null) builder.append(", trade_share=").append(trade_share);
        if (total_share != null) builder.append(", total_share=").append(total_share);
        if (trade_cap != null) builder.append(", trade_cap=").append(trade_cap);
        if (total_cap != null) builder.append(", total_cap=").append(total_cap);
        if (pb_rate != null) builder.append(", pb_rate=").append(pb_rate);
        if (leverage != null) builder.append(", leverage=").append(leverage);
        if (oneyear_high != null) builder.append(", oneyear_high=").append(oneyear_high);
        if (oneyear_low != null) builder.append(", oneyear_low=").append(oneyear_low);
        if (is_open != null) builder.append(", is_open=").append(is_open);
        if (stock_value != null) builder.append(", stock_value=").append(stock_value);
        if (margin != null) builder.append(", margin=").append(margin);
        if (ch_name != null) builder.append(", ch_name=").append(ch_name);
        if (bps != null) builder.append(", bps=").append(bps);
        if (price_level != null) builder.append(", price_level=").append(price_level);
        if (hand_num != null) builder.append(", hand_num=").append(hand_num);
        if (dividend_yield != null) builder.append(", dividend_yield=").append(dividend_yield);
        if (ten_days_volume != null) builder.append(", ten_days_volume=").append(ten_days_volume);
        if (disabled != null) builder.append(", disabled=").append(disabled);
        if (susp != null) builder.append(", susp=").append(susp);
        if (initial_margin_ratio != null) builder.append(", initial_margin_ratio=").append(initial_margin_ratio);
        if (minimum_margin_ratio != null) builder.append(", minimum_margin_ratio=").append(minimum_margin_ratio);
        if (overnight_margin_ratio != null) builder.append(", overnight_margin_ratio=").append(overnight_margin_ratio);
        if (has_cfd != null) builder.append(", has_cfd=").append(has_cfd);
        if (stock_trading_hours != null) builder.append(", stock_trading_hours=").append(stock_trading_hours);
        if (cfd_trading_hours != null) builder.append(", cfd_trading_hours=").append(cfd_trading_hours);
        if (decimal_points != null) builder.append(", decimal_points=").append(decimal_points);
        if (tiered_margin != null) builder.append(", tiered_margin=").append(tiered_margin);
        if (can_go_short != null) builder.append(", can_go_short=").append(can_go_short);
        if (trading_stat != null) builder.append(", trading_stat=").append(trading_stat);
        // replace(0, 2, ...) overwrites the first ", " with "StockInstInfo{". With only the
        // required fields set to "X", "1" and "2", the result is StockInstInfo{secu_code=X,
        // chg_rate=1, chg_qty=2}.
        return builder.replace(0, 2, "StockInstInfo{").append('}').toString();
    }

    /**
     * Mutable staging area: public fields start null, each setter overwrites one field and returns
     * this for chaining, and build() checks the required fields and passes everything to the full
     * constructor. build() does not clear the Builder's own fields, so calling it again yields
     * another message with the same known values.
     */
    public static final class Builder extends Message.Builder<StockInstInfo, Builder> {
        /**
         * The Builder fields are public and can be assigned directly. The setters below do nothing
         * beyond that assignment, so both routes behave the same.
         */
        public String secu_code;

        public String instant;

        public String open;

        public String high;

        public String low;

        public String close;

        public Long vol;

        public String vol_money;

        public String chg_rate;

        public String chg_qty;

        public String b1;

        public Long b1_qty;

        public String b2;

        public Long b2_qty;

        public String b3;

        public Long b3_qty;

        public String b4;

        public Long b4_qty;

        public String b5;

        public Long b5_qty;

        public String s1;

        public Long s1_qty;

        public String s2;

        public Long s2_qty;

        public String s3;

        public Long s3_qty;

        public String s4;

        public Long s4_qty;

        public String s5;

        public Long s5_qty;

        public Integer big_deal;

        public Integer huge_deal;

        public Integer medium_deal;

        public Integer small_deal;

        public Integer up;

        public Integer down;

        public Integer guba_up;

        public Integer guba_down;

        public Integer news_up;

        public Integer news_down;

        public Integer weibo_up;

        public Integer weibo_down;

        public Integer report_up;

        public Integer report_down;

        public Integer sns_up;

        public Integer sns_down;

        public Integer trend;

        public String pe_rate;

        public String to_rate;

        public String b6;

        public Long b6_qty;

        public String b7;

        public Long b7_qty;

        public String b8;

        public Long b8_qty;

        public String b9;

        public Long b9_qty;

        public String b10;

        public Long b10_qty;

        public String s6;

        public Long s6_qty;

        public String s7;

        public Long s7_qty;

        public String s8;

        public Long s8_qty;

        public String s9;

        public Long s9_qty;

        public String s10;

        public Long s10_qty;

        public String up_limit;

        public String down_limit;

        public String pub_time;

        public String amp;

        public Long trade_share;

        public Long total_share;

        public String trade_cap;

        public String total_cap;

        public String pb_rate;

        public String leverage;

        public String oneyear_high;

        public String oneyear_low;

        public Integer is_open;

        public String stock_value;

        public String margin;

        public String ch_name;

        public String bps;

        public String price_level;

        public String hand_num;

        public String dividend_yield;

        public String ten_days_volume;

        public Long disabled;

        public Long susp;

        public String initial_margin_ratio;

        public String minimum_margin_ratio;

        public String overnight_margin_ratio;

        public Integer has_cfd;

        public String stock_trading_hours;

        public String cfd_trading_hours;

        public Integer decimal_points;

        public String tiered_margin;

        public Integer can_go_short;

        public Integer trading_stat;

        /**
         * A fresh Builder has every field null, so calling build() on it right away throws for the
         * three required fields.
         */
        public Builder() {
        }

        /**
         * Accepts null, which clears the field; the next build() then throws. During decode a
         * repeated tag 1 calls this again, so the last occurrence wins.
         */
        public Builder secu_code(String secu_code) {
            this.secu_code = secu_code;
            return this;
        }

        /**
         * Sets the Builder's copy only. Reassigning instant on a built message later has no effect
         * on this Builder, and the reverse is also true.
         */
        public Builder instant(String instant) {
            this.instant = instant;
            return this;
        }

        public Builder open(String open) {
            this.open = open;
            return this;
        }

        public Builder high(String high) {
            this.high = high;
            return this;
        }

        public Builder low(String low) {
            this.low = low;
            return this;
        }

        public Builder close(String close) {
            this.close = close;
            return this;
        }

        /**
         * Takes a boxed Long, so a primitive long argument autoboxes. Passing null leaves tag 7
         * out of the encoded bytes.
         */
        public Builder vol(Long vol) {
            this.vol = vol;
            return this;
        }

        public Builder vol_money(String vol_money) {
            this.vol_money = vol_money;
            return this;
        }

        /**
         * Required field: a null here, left unreplaced, makes build() throw.
         */
        public Builder chg_rate(String chg_rate) {
            this.chg_rate = chg_rate;
            return this;
        }

        /**
         * Required field, checked in build() together with secu_code and chg_rate.
         */
        public Builder chg_qty(String chg_qty) {
            this.chg_qty = chg_qty;
            return this;
        }

        /**
         * The value goes to the non-final b1 field of the built message.
         */
        public Builder b1(String b1) {
            this.b1 = b1;
            return this;
        }

        /**
         * Quantities are boxed Longs; null means tag 12 is not written at all, which differs from
         * 0L.
         */
        public Builder b1_qty(Long b1_qty) {
            this.b1_qty = b1_qty;
            return this;
        }

        public Builder b2(String b2) {
            this.b2 = b2;
            return this;
        }

        public Builder b2_qty(Long b2_qty) {
            this.b2_qty = b2_qty;
            return this;
        }

        public Builder b3(String b3) {
            this.b3 = b3;
            return this;
        }

        public Builder b3_qty(Long b3_qty) {
            this.b3_qty = b3_qty;
            return this;
        }

        public Builder b4(String b4) {
            this.b4 = b4;
            return this;
        }

        public Builder b4_qty(Long b4_qty) {
            this.b4_qty = b4_qty;
            return this;
        }

        public Builder b5(String b5) {
            this.b5 = b5;
            return this;
        }

        public Builder b5_qty(Long b5_qty) {
            this.b5_qty = b5_qty;
            return this;
        }

        /**
         * Like b1, this value goes to a non-final field of the built message.
         */
        public Builder s1(String s1) {
            this.s1 = s1;
            return this;
        }

        public Builder s1_qty(Long s1_qty) {
            this.s1_qty = s1_qty;
            return this;
        }

        public Builder s2(String s2) {
            this.s2 = s2;
            return this;
        }

        public Builder s2_qty(Long s2_qty) {
            this.s2_qty = s2_qty;
            return this;
        }

        public Builder s3(String s3) {
            this.s3 = s3;
            return this;
        }

        public Builder s3_qty(Long s3_qty) {
            this.s3_qty = s3_qty;
            return this;
        }

        public Builder s4(String s4) {
            this.s4 = s4;
            return this;
        }

        public Builder s4_qty(Long s4_qty) {
            this.s4_qty = s4_qty;
            return this;
        }

        public Builder s5(String s5) {
            this.s5 = s5;
            return this;
        }

        public Builder s5_qty(Long s5_qty) {
            this.s5_qty = s5_qty;
            return this;
        }

        /**
         * Takes a boxed Integer with no range check; any int value, including negatives, is stored
         * and later encoded as a varint.
         */
        public Builder big_deal(Integer big_deal) {
            this.big_deal = big_deal;
            return this;
        }

        public Builder huge_deal(Integer huge_deal) {
            this.huge_deal = huge_deal;
            return this;
        }

        public Builder medium_deal(Integer medium_deal) {
            this.medium_deal = medium_deal;
            return this;
        }

        public Builder small_deal(Integer small_deal) {
            this.small_deal = small_deal;
            return this;
        }

        public Builder up(Integer up) {
            this.up = up;
            return this;
        }

        public Builder down(Integer down) {
            this.down = down;
            return this;
        }

        public Builder guba_up(Integer guba_up) {
            this.guba_up = guba_up;
            return this;
        }

        public Builder guba_down(Integer guba_down) {
            this.guba_down = guba_down;
            return this;
        }

        public Builder news_up(Integer news_up) {
            this.news_up = news_up;
            return this;
        }

        public Builder news_down(Integer news_down) {
            this.news_down = news_down;
            return this;
        }

        public Builder weibo_up(Integer weibo_up) {
            this.weibo_up = weibo_up;
            return this;
        }

        public Builder weibo_down(Integer weibo_down) {
            this.weibo_down = weibo_down;
            return this;
        }

        public Builder report_up(Integer report_up) {
            this.report_up = report_up;
            return this;
        }

        public Builder report_down(Integer report_down) {
            this.report_down = report_down;
            return this;
        }

        public Builder sns_up(Integer sns_up) {
            this.sns_up = sns_up;
            return this;
        }

        public Builder sns_down(Integer sns_down) {
            this.sns_down = sns_down;
            return this;
        }

        /**
         * Sets the last INT32 field of the block from tag 31 to 47.
         */
        public Builder trend(Integer trend) {
            this.trend = trend;
            return this;
        }

        public Builder pe_rate(String pe_rate) {
            this.pe_rate = pe_rate;
            return this;
        }

        public Builder to_rate(String to_rate) {
            this.to_rate = to_rate;
            return this;
        }

        /**
         * Starts the setters for the second b group, tags 50 to 59.
         */
        public Builder b6(String b6) {
            this.b6 = b6;
            return this;
        }

        public Builder b6_qty(Long b6_qty) {
            this.b6_qty = b6_qty;
            return this;
        }

        public Builder b7(String b7) {
            this.b7 = b7;
            return this;
        }

        public Builder b7_qty(Long b7_qty) {
            this.b7_qty = b7_qty;
            return this;
        }

        public Builder b8(String b8) {
            this.b8 = b8;
            return this;
        }

        public Builder b8_qty(Long b8_qty) {
            this.b8_qty = b8_qty;
            return this;
        }

        public Builder b9(String b9) {
            this.b9 = b9;
            return this;
        }

        public Builder b9_qty(Long b9_qty) {
            this.b9_qty = b9_qty;
            return this;
        }

        public Builder b10(String b10) {
            this.b10 = b10;
            return this;
        }

        public Builder b10_qty(Long b10_qty) {
            this.b10_qty = b10_qty;
            return this;
        }

        /**
         * Starts the setters for the second s group, tags 60 to 69.
         */
        public Builder s6(String s6) {
            this.s6 = s6;
            return this;
        }

        public Builder s6_qty(Long s6_qty) {
            this.s6_qty = s6_qty;
            return this;
        }

        public Builder s7(String s7) {
            this.s7 = s7;
            return this;
        }

        public Builder s7_qty(Long s7_qty) {
            this.s7_qty = s7_qty;
            return this;
        }

        public Builder s8(String s8) {
            this.s8 = s8;
            return this;
        }

        public Builder s8_qty(Long s8_qty) {
            this.s8_qty = s8_qty;
            return this;
        }

        public Builder s9(String s9) {
            this.s9 = s9;
            return this;
        }

        public Builder s9_qty(Long s9_qty) {
            this.s9_qty = s9_qty;
            return this;
        }

        public Builder s10(String s10) {
            this.s10 = s10;
            return this;
        }

        public Builder s10_qty(Long s10_qty) {
            this.s10_qty = s10_qty;
            return this;
        }

        /**
         * Stores text as given; no comparison with down_limit or any other field is made here or
         * in build().
         */
        public Builder up_limit(String up_limit) {
            this.up_limit = up_limit;
            return this;
        }

        public Builder down_limit(String down_limit) {
            this.down_limit = down_limit;
            return this;
        }

        public Builder pub_time(String pub_time) {
            this.pub_time = pub_time;
            return this;
        }

        public Builder amp(String amp) {
            this.amp = amp;
            return this;
        }

        /**
         * A Long like total_share, unlike trade_cap and total_cap, which take Strings.
         */
        public Builder trade_share(Long trade_share) {
            this.trade_share = trade_share;
            return this;
        }

        public Builder total_share(Long total_share) {
            this.total_share = total_share;
            return this;
        }

        public Builder trade_cap(String trade_cap) {
            this.trade_cap = trade_cap;
            return this;
        }

        public Builder total_cap(String total_cap) {
            this.total_cap = total_cap;
            return this;
        }

        public Builder pb_rate(String pb_rate) {
            this.pb_rate = pb_rate;
            return this;
        }

        public Builder leverage(String leverage) {
            this.leverage = leverage;
            return this;
        }

        public Builder oneyear_high(String oneyear_high) {
            this.oneyear_high = oneyear_high;
            return this;
        }

        public Builder oneyear_low(String oneyear_low) {
            this.oneyear_low = oneyear_low;
            return this;
        }

        /**
         * Any Integer is accepted; build() does not restrict it.
         */
        public Builder is_open(Integer is_open) {
            this.is_open = is_open;
            return this;
        }

        public Builder stock_value(String stock_value) {
            this.stock_value = stock_value;
            return this;
        }

        public Builder margin(String margin) {
            this.margin = margin;
            return this;
        }

        public Builder ch_name(String ch_name) {
            this.ch_name = ch_name;
            return this;
        }

        public Builder bps(String bps) {
            this.bps = bps;
            return this;
        }

        public Builder price_level(String price_level) {
            this.price_level = price_level;
            return this;
        }

        public Builder hand_num(String hand_num) {
            this.hand_num = hand_num;
            return this;
        }

        public Builder dividend_yield(String dividend_yield) {
            this.dividend_yield = dividend_yield;
            return this;
        }

        public Builder ten_days_volume(String ten_days_volume) {
            this.ten_days_volume = ten_days_volume;
            return this;
        }

        /**
         * Any Long is accepted, and null leaves tag 91 out of the output.
         */
        public Builder disabled(Long disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder susp(Long susp) {
            this.susp = susp;
            return this;
        }

        public Builder initial_margin_ratio(String initial_margin_ratio) {
            this.initial_margin_ratio = initial_margin_ratio;
            return this;
        }

        public Builder minimum_margin_ratio(String minimum_margin_ratio) {
            this.minimum_margin_ratio = minimum_margin_ratio;
            return this;
        }

        public Builder overnight_margin_ratio(String overnight_margin_ratio) {
            this.overnight_margin_ratio = overnight_margin_ratio;
            return this;
        }

        public Builder has_cfd(Integer has_cfd) {
            this.has_cfd = has_cfd;
            return this;
        }

        public Builder stock_trading_hours(String stock_trading_hours) {
            this.stock_trading_hours = stock_trading_hours;
            return this;
        }

        public Builder cfd_trading_hours(String cfd_trading_hours) {
            this.cfd_trading_hours = cfd_trading_hours;
            return this;
        }

        /**
         * Stores the Integer as given; no other field is rounded or formatted from it.
         */
        public Builder decimal_points(Integer decimal_points) {
            this.decimal_points = decimal_points;
            return this;
        }

        public Builder tiered_margin(String tiered_margin) {
            this.tiered_margin = tiered_margin;
            return this;
        }

        public Builder can_go_short(Integer can_go_short) {
            this.can_go_short = can_go_short;
            return this;
        }

        /**
         * The last setter; decode calls it for tag 102, the highest tag this class knows.
         */
        public Builder trading_stat(Integer trading_stat) {
            this.trading_stat = trading_stat;
            return this;
        }

        /**
         * Checks the three required fields in one test. Each value is passed with its field name,
         * so the exception can name whichever of them were null. All other fields may be null.
         */
        @Override
        public StockInstInfo build() {
            if (secu_code == null
                    || chg_rate == null
                    || chg_qty == null) {
                throw Internal.missingRequiredFields(secu_code, "secu_code",
                        chg_rate, "chg_rate",
                        chg_qty, "chg_qty");
            }
            // super.buildUnknownFields() turns the unknown fields gathered through addUnknownField
            // or addUnknownFields into the ByteString the new message keeps.
            return new StockInstInfo(secu_code, instant, open, high, low, close, vol, vol_money, chg_rate, chg_qty, b1, b1_qty, b2, b2_qty, b3, b3_qty, b4, b4_qty, b5, b5_qty, s1, s1_qty, s2, s2_qty, s3, s3_qty, s4, s4_qty, s5, s5_qty, big_deal, huge_deal, medium_deal, small_deal, up, down, guba_up, guba_down, news_up, news_down, weibo_up, weibo_down, report_up, report_down, sns_up, sns_down, trend, pe_rate, to_rate, b6, b6_qty, b7, b7_qty, b8, b8_qty, b9, b9_qty, b10, b10_qty, s6, s6_qty, s7, s7_qty, s8, s8_qty, s9, s9_qty, s10, s10_qty, up_limit, down_limit, pub_time, amp, trade_share, total_share, trade_cap, total_cap, pb_rate, leverage, oneyear_high, oneyear_low, is_open, stock_value, margin, ch_name, bps, price_level, hand_num, dividend_yield, ten_days_volume, disabled, susp, initial_margin_ratio, minimum_margin_ratio, overnight_margin_ratio, has_cfd, stock_trading_hours, cfd_trading_hours, decimal_points, tiered_margin, can_go_short, trading_stat, super.buildUnknownFields());
        }
    }

    /**
     * The codec behind ADAPTER. LENGTH_DELIMITED is the protobuf wire type for a nested message:
     * it is written as a length prefix, taken from encodedSize, followed by the bytes that encode
     * produces.
     */
    public static final class ProtoAdapter_StockInstInfo extends ProtoAdapter<StockInstInfo> {
        public ProtoAdapter_StockInstInfo() {
            // StockInstInfo.class ties this adapter to the message type it reads and writes.
            super(FieldEncoding.LENGTH_DELIMITED, StockInstInfo.class);
        }

        /**
         * Must add up exactly the bytes encode writes: the same fields, null checks, tags and
         * adapters, plus the raw unknown-field length. If the two drifted apart, a length prefix
         * for a nested message would not match its body, and readers would misparse what follows.
         */
        @Override
        public int encodedSize(StockInstInfo value) {
            // With secu_code "AB", chg_rate "1", chg_qty "2", all else null and no unknown fields,
            // the sum is 4 + 3 + 3 = 10 bytes, since tags 9 and 10 each cost one key byte, one
            // length byte and one data byte.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.secu_code)
                    + (value.instant != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.instant) : 0)
                    + (value.open != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.open) : 0)
                    + (value.high != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.high) : 0)
                    + (value.low != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.low) : 0)
                    + (value.close != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.close) : 0)
                    + (value.vol != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.vol) : 0)
                    + (value.vol_money != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vol_money) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.chg_rate)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.chg_qty)
                    + (value.b1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.b1) : 0)
                    + (value.b1_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.b1_qty) : 0)
                    + (value.b2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.b2) : 0)
                    + (value.b2_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(14, value.b2_qty) : 0)
                    + (value.b3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.b3) : 0)
                    + (value.b3_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(16, value.b3_qty) : 0)
                    + (value.b4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.b4) : 0)
                    + (value.b4_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(18, value.b4_qty) : 0)
                    + (value.b5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.b5) : 0)
                    + (value.b5_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(20, value.b5_qty) : 0)
                    + (value.s1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.s1) : 0)
                    + (value.s1_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.s1_qty) : 0)
                    + (value.s2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.s2) : 0)
                    + (value.s2_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(24, value.s2_qty) : 0)
                    + (value.s3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.s3) : 0)
                    + (value.s3_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(26, value.s3_qty) : 0)
                    + (value.s4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.s4) : 0)
                    + (value.s4_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(28, value.s4_qty) : 0)
                    + (value.s5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(29, value.s5) : 0)
                    + (value.s5_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(30, value.s5_qty) : 0)
                    + (value.big_deal != null ? ProtoAdapter.INT32.encodedSizeWithTag(31, value.big_deal) : 0)
                    + (value.huge_deal != null ? ProtoAdapter.INT32.encodedSizeWithTag(32, value.huge_deal) : 0)
                    + (value.medium_deal != null ? ProtoAdapter.INT32.encodedSizeWithTag(33, value.medium_deal) : 0)
                    + (value.small_deal != null ? ProtoAdapter.INT32.encodedSizeWithTag(34, value.small_deal) : 0)
                    + (value.up != null ? ProtoAdapter.INT32.encodedSizeWithTag(35, value.up) : 0)
                    + (value.down != null ? ProtoAdapter.INT32.encodedSizeWithTag(36, value.down) : 0)
                    + (value.guba_up != null ? ProtoAdapter.INT32.encodedSizeWithTag(37, value.guba_up) : 0)
                    + (value.guba_down != null ? ProtoAdapter.INT32.encodedSizeWithTag(38, value.guba_down) : 0)
                    + (value.news_up != null ? ProtoAdapter.INT32.encodedSizeWithTag(39, value.news_up) : 0)
                    + (value.news_down != null ? ProtoAdapter.INT32.encodedSizeWithTag(40, value.news_down) : 0)
                    + (value.weibo_up != null ? ProtoAdapter.INT32.encodedSizeWithTag(41, value.weibo_up) : 0)
                    + (value.weibo_down != null ? ProtoAdapter.INT32.encodedSizeWithTag(42, value.weibo_down) : 0)
                    + (value.report_up != null ? ProtoAdapter.INT32.encodedSizeWithTag(43, value.report_up) : 0)
                    + (value.report_down != null ? ProtoAdapter.INT32.encodedSizeWithTag(44, value.report_down) : 0)
                    + (value.sns_up != null ? ProtoAdapter.INT32.encodedSizeWithTag(45, value.sns_up) : 0)
                    + (value.sns_down != null ? ProtoAdapter.INT32.encodedSizeWithTag(46, value.sns_down) : 0)
                    + (value.trend != null ? ProtoAdapter.INT32.encodedSizeWithTag(47, value.trend) : 0)
                    + (value.pe_rate != null ? ProtoAdapter.STRING.encodedSizeWithTag(48, value.pe_rate) : 0)
                    + (value.to_rate != null ? ProtoAdapter.STRING.encodedSizeWithTag(49, value.to_rate) : 0)
                    + (value.b6 != null ? ProtoAdapter.STRING.encodedSizeWithTag(50, value.b6) : 0)
                    + (value.b6_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(51, value.b6_qty) : 0)
                    + (value.b7 != null ? ProtoAdapter.STRING.encodedSizeWithTag(52, value.b7) : 0)
                    + (value.b7_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(53, value.b7_qty) : 0)
                    + (value.b8 != null ? ProtoAdapter.STRING.encodedSizeWithTag(54, value.b8) : 0)
                    + (value.b8_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(55, value.b8_qty) : 0)
                    + (value.b9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(56, value.b9) : 0)
                    + (value.b9_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(57, value.b9_qty) : 0)
                    + (value.b10 != null ? ProtoAdapter.STRING.encodedSizeWithTag(58, value.b10) : 0)
                    + (value.b10_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(59, value.b10_qty) : 0)
                    + (value.s6 != null ? ProtoAdapter.STRING.encodedSizeWithTag(60, value.s6) : 0)
                    + (value.s6_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(61, value.s6_qty) : 0)
                    + (value.s7 != null ? ProtoAdapter.STRING.encodedSizeWithTag(62, value.s7) : 0)
                    + (value.s7_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(63, value.s7_qty) : 0)
                    + (value.s8 != null ? ProtoAdapter.STRING.encodedSizeWithTag(64, value.s8) : 0)
                    + (value.s8_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(65, value.s8_qty) : 0)
                    + (value.s9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(66, value.s9) : 0)
                    + (value.s9_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(67, value.s9_qty) : 0)
                    + (value.s10 != null ? ProtoAdapter.STRING.encodedSizeWithTag(68, value.s10) : 0)
                    + (value.s10_qty != null ? ProtoAdapter.INT64.encodedSizeWithTag(69, value.s10_qty) : 0)
                    + (value.up_limit != null ? ProtoAdapter.STRING.encodedSizeWithTag(70, value.up_limit) : 0)
                    + (value.down_limit != null ? ProtoAdapter.STRING.encodedSizeWithTag(71, value.down_limit) : 0)
                    + (value.pub_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(72, value.pub_time) : 0)
                    + (value.amp != null ? ProtoAdapter.STRING.encodedSizeWithTag(73, value.amp) : 0)
                    + (value.trade_share != null ? ProtoAdapter.INT64.encodedSizeWithTag(74, value.trade_share) : 0)
                    + (value.total_share != null ? ProtoAdapter.INT64.encodedSizeWithTag(75, value.total_share) : 0)
                    + (value.trade_cap != null ? ProtoAdapter.STRING.encodedSizeWithTag(76, value.trade_cap) : 0)
                    + (value.total_cap != null ? ProtoAdapter.STRING.encodedSizeWithTag(77, value.total_cap) : 0)
                    + (value.pb_rate != null ? ProtoAdapter.STRING.encodedSizeWithTag(78, value.pb_rate) : 0)
                    + (value.leverage != null ? ProtoAdapter.STRING.encodedSizeWithTag(79, value.leverage) : 0)
                    + (value.oneyear_high != null ? ProtoAdapter.STRING.encodedSizeWithTag(80, value.oneyear_high) : 0)
                    + (value.oneyear_low != null ? ProtoAdapter.STRING.encodedSizeWithTag(81, value.oneyear_low) : 0)
                    + (value.is_open != null ? ProtoAdapter.INT32.encodedSizeWithTag(82, value.is_open) : 0)
                    + (value.stock_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(83, value.stock_value) : 0)
                    + (value.margin != null ? ProtoAdapter.STRING.encodedSizeWithTag(84, value.margin) : 0)
                    + (value.ch_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(85, value.ch_name) : 0)
                    + (value.bps != null ? ProtoAdapter.STRING.encodedSizeWithTag(86, value.bps) : 0)
                    + (value.price_level != null ? ProtoAdapter.STRING.encodedSizeWithTag(87, value.price_level) : 0)
                    + (value.hand_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(88, value.hand_num) : 0)
                    + (value.dividend_yield != null ? ProtoAdapter.STRING.encodedSizeWithTag(89, value.dividend_yield) : 0)
                    + (value.ten_days_volume != null ? ProtoAdapter.STRING.encodedSizeWithTag(90, value.ten_days_volume) : 0)
                    + (value.disabled != null ? ProtoAdapter.INT64.encodedSizeWithTag(91, value.disabled) : 0)
                    + (value.susp != null ? ProtoAdapter.INT64.encodedSizeWithTag(92, value.susp) : 0)
                    + (value.initial_margin_ratio != null ? ProtoAdapter.STRING.encodedSizeWithTag(93, value.initial_margin_ratio) : 0)
                    + (value.minimum_margin_ratio != null ? ProtoAdapter.STRING.encodedSizeWithTag(94, value.minimum_margin_ratio) : 0)
                    + (value.overnight_margin_ratio != null ? ProtoAdapter.STRING.encodedSizeWithTag(95, value.overnight_margin_ratio) : 0)
                    + (value.has_cfd != null ? ProtoAdapter.INT32.encodedSizeWithTag(96, value.has_cfd) : 0)
                    + (value.stock_trading_hours != null ? ProtoAdapter.STRING.encodedSizeWithTag(97, value.stock_trading_hours) : 0)
                    + (value.cfd_trading_hours != null ? ProtoAdapter.STRING.encodedSizeWithTag(98, value.cfd_trading_hours) : 0)
                    + (value.decimal_points != null ? ProtoAdapter.INT32.encodedSizeWithTag(99, value.decimal_points) : 0)
                    + (value.tiered_margin != null ? ProtoAdapter.STRING.encodedSizeWithTag(100, value.tiered_margin) : 0)
                    + (value.can_go_short != null ? ProtoAdapter.INT32.encodedSizeWithTag(101, value.can_go_short) : 0)
                    + (value.trading_stat != null ? ProtoAdapter.INT32.encodedSizeWithTag(102, value.trading_stat) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order: required ones always, the rest only when non-null,
         * then the unknown-field bytes last. After a decode and re-encode, unknown fields
         * therefore always follow the known ones, whatever their position in the input.
         */
        @Override
        public void encode(ProtoWriter writer, StockInstInfo value) throws IOException {
            // No null check for the three required fields here; a message built directly with a
            // null secu_code fails at this line.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secu_code);
            if (value.instant != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.instant);
            if (value.open != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.open);
            if (value.high != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.high);
            if (value.low != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.low);
            if (value.close != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.close);
            if (value.vol != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.vol);
            if (value.vol_money != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vol_money);
            // chg_rate and chg_qty are likewise written unconditionally, matching their unguarded
            // terms in encodedSize.
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.chg_rate);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.chg_qty);
            if (value.b1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.b1);
            if (value.b1_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.b1_qty);
            if (value.b2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.b2);
            if (value.b2_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.b2_qty);
            if (value.b3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.b3);
            if (value.b3_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.b3_qty);
            if (value.b4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.b4);
            if (value.b4_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.b4_qty);
            if (value.b5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.b5);
            if (value.b5_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.b5_qty);
            if (value.s1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.s1);
            if (value.s1_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.s1_qty);
            if (value.s2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.s2);
            if (value.s2_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 24, value.s2_qty);
            if (value.s3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.s3);
            if (value.s3_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.s3_qty);
            if (value.s4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.s4);
            if (value.s4_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 28, value.s4_qty);
            if (value.s5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 29, value.s5);
            if (value.s5_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 30, value.s5_qty);
            if (value.big_deal != null) ProtoAdapter.INT32.encodeWithTag(writer, 31, value.big_deal);
            if (value.huge_deal != null) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.huge_deal);
            if (value.medium_deal != null) ProtoAdapter.INT32.encodeWithTag(writer, 33, value.medium_deal);
            if (value.small_deal != null) ProtoAdapter.INT32.encodeWithTag(writer, 34, value.small_deal);
            if (value.up != null) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.up);
            if (value.down != null) ProtoAdapter.INT32.encodeWithTag(writer, 36, value.down);
            if (value.guba_up != null) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.guba_up);
            if (value.guba_down != null) ProtoAdapter.INT32.encodeWithTag(writer, 38, value.guba_down);
            if (value.news_up != null) ProtoAdapter.INT32.encodeWithTag(writer, 39, value.news_up);
            if (value.news_down != null) ProtoAdapter.INT32.encodeWithTag(writer, 40, value.news_down);
            if (value.weibo_up != null) ProtoAdapter.INT32.encodeWithTag(writer, 41, value.weibo_up);
            if (value.weibo_down != null) ProtoAdapter.INT32.encodeWithTag(writer, 42, value.weibo_down);
            if (value.report_up != null) ProtoAdapter.INT32.encodeWithTag(writer, 43, value.report_up);
            if (value.report_down != null) ProtoAdapter.INT32.encodeWithTag(writer, 44, value.report_down);
            if (value.sns_up != null) ProtoAdapter.INT32.encodeWithTag(writer, 45, value.sns_up);
            if (value.sns_down != null) ProtoAdapter.INT32.encodeWithTag(writer, 46, value.sns_down);
            if (value.trend != null) ProtoAdapter.INT32.encodeWithTag(writer, 47, value.trend);
            if (value.pe_rate != null) ProtoAdapter.STRING.encodeWithTag(writer, 48, value.pe_rate);
            if (value.to_rate != null) ProtoAdapter.STRING.encodeWithTag(writer, 49, value.to_rate);
            if (value.b6 != null) ProtoAdapter.STRING.encodeWithTag(writer, 50, value.b6);
            if (value.b6_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 51, value.b6_qty);
            if (value.b7 != null) ProtoAdapter.STRING.encodeWithTag(writer, 52, value.b7);
            if (value.b7_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 53, value.b7_qty);
            if (value.b8 != null) ProtoAdapter.STRING.encodeWithTag(writer, 54, value.b8);
            if (value.b8_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 55, value.b8_qty);
            if (value.b9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 56, value.b9);
            if (value.b9_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 57, value.b9_qty);
            if (value.b10 != null) ProtoAdapter.STRING.encodeWithTag(writer, 58, value.b10);
            if (value.b10_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 59, value.b10_qty);
            if (value.s6 != null) ProtoAdapter.STRING.encodeWithTag(writer, 60, value.s6);
            if (value.s6_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 61, value.s6_qty);
            if (value.s7 != null) ProtoAdapter.STRING.encodeWithTag(writer, 62, value.s7);
            if (value.s7_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 63, value.s7_qty);
            if (value.s8 != null) ProtoAdapter.STRING.encodeWithTag(writer, 64, value.s8);
            if (value.s8_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 65, value.s8_qty);
            if (value.s9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 66, value.s9);
            if (value.s9_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 67, value.s9_qty);
            if (value.s10 != null) ProtoAdapter.STRING.encodeWithTag(writer, 68, value.s10);
            if (value.s10_qty != null) ProtoAdapter.INT64.encodeWithTag(writer, 69, value.s10_qty);
            if (value.up_limit != null) ProtoAdapter.STRING.encodeWithTag(writer, 70, value.up_limit);
            if (value.down_limit != null) ProtoAdapter.STRING.encodeWithTag(writer, 71, value.down_limit);
            if (value.pub_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 72, value.pub_time);
            if (value.amp != null) ProtoAdapter.STRING.encodeWithTag(writer, 73, value.amp);
            if (value.trade_share != null) ProtoAdapter.INT64.encodeWithTag(writer, 74, value.trade_share);
            if (value.total_share != null) ProtoAdapter.INT64.encodeWithTag(writer, 75, value.total_share);
            if (value.trade_cap != null) ProtoAdapter.STRING.encodeWithTag(writer, 76, value.trade_cap);
            if (value.total_cap != null) ProtoAdapter.STRING.encodeWithTag(writer, 77, value.total_cap);
            if (value.pb_rate != null) ProtoAdapter.STRING.encodeWithTag(writer, 78, value.pb_rate);
            if (value.leverage != null) ProtoAdapter.STRING.encodeWithTag(writer, 79, value.leverage);
            if (value.oneyear_high != null) ProtoAdapter.STRING.encodeWithTag(writer, 80, value.oneyear_high);
            if (value.oneyear_low != null) ProtoAdapter.STRING.encodeWithTag(writer, 81, value.oneyear_low);
            if (value.is_open != null) ProtoAdapter.INT32.encodeWithTag(writer, 82, value.is_open);
            if (value.stock_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 83, value.stock_value);
            if (value.margin != null) ProtoAdapter.STRING.encodeWithTag(writer, 84, value.margin);
            if (value.ch_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 85, value.ch_name);
            if (value.bps != null) ProtoAdapter.STRING.encodeWithTag(writer, 86, value.bps);
            if (value.price_level != null) ProtoAdapter.STRING.encodeWithTag(writer, 87, value.price_level);
            if (value.hand_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 88, value.hand_num);
            if (value.dividend_yield != null) ProtoAdapter.STRING.encodeWithTag(writer, 89, value.dividend_yield);
            if (value.ten_days_volume != null) ProtoAdapter.STRING.encodeWithTag(writer, 90, value.ten_days_volume);
            if (value.disabled != null) ProtoAdapter.INT64.encodeWithTag(writer, 91, value.disabled);
            if (value.susp != null) ProtoAdapter.INT64.encodeWithTag(writer, 92, value.susp);
            if (value.initial_margin_ratio != null) ProtoAdapter.STRING.encodeWithTag(writer, 93, value.initial_margin_ratio);
            if (value.minimum_margin_ratio != null) ProtoAdapter.STRING.encodeWithTag(writer, 94, value.minimum_margin_ratio);
            if (value.overnight_margin_ratio != null) ProtoAdapter.STRING.encodeWithTag(writer, 95, value.overnight_margin_ratio);
            if (value.has_cfd != null) ProtoAdapter.INT32.encodeWithTag(writer, 96, value.has_cfd);
            if (value.stock_trading_hours != null) ProtoAdapter.STRING.encodeWithTag(writer, 97, value.stock_trading_hours);
            if (value.cfd_trading_hours != null) ProtoAdapter.STRING.encodeWithTag(writer, 98, value.cfd_trading_hours);
            if (value.decimal_points != null) ProtoAdapter.INT32.encodeWithTag(writer, 99, value.decimal_points);
            if (value.tiered_margin != null) ProtoAdapter.STRING.encodeWithTag(writer, 100, value.tiered_margin);
            if (value.can_go_short != null) ProtoAdapter.INT32.encodeWithTag(writer, 101, value.can_go_short);
            if (value.trading_stat != null) ProtoAdapter.INT32.encodeWithTag(writer, 102, value.trading_stat);
            // The unknown-field bytes already contain their own keys and lengths, so they are
            // copied out unchanged rather than re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one message. beginMessage marks its bounds and returns a token, nextTag yields
         * each tag until -1 at the end, and endMessage(token) closes those bounds. Tags may arrive
         * in any order. A repeated tag calls the same setter again, so the last value wins.
         */
        @Override
        public StockInstInfo decode(ProtoReader reader) throws IOException {
            // Every Builder field starts null, so any tag missing from the input stays null unless
            // it is one of the three required fields, which makes build() throw.
            Builder builder = new Builder();
            // The token must be handed back unchanged to endMessage once the loop ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each case decodes with the adapter matching the field's declared wire type
                    // and stores the result through the setter.
                    case 1: builder.secu_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.instant(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.open(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.high(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.low(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.close(ProtoAdapter.STRING.decode(reader)); break;
                    // INT64 reads a varint into a Long; tags 12, 14 and the other _qty tags use
                    // the same adapter.
                    case 7: builder.vol(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.vol_money(ProtoAdapter.STRING.decode(reader)); break;
                    // One of the required tags; if it never appears, build() at the end throws.
                    case 9: builder.chg_rate(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.chg_qty(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.b1(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.b1_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 13: builder.b2(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.b2_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 15: builder.b3(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.b3_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 17: builder.b4(ProtoAdapter.STRING.decode(reader)); break;
                    case 18: builder.b4_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 19: builder.b5(ProtoAdapter.STRING.decode(reader)); break;
                    case 20: builder.b5_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 21: builder.s1(ProtoAdapter.STRING.decode(reader)); break;
                    case 22: builder.s1_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 23: builder.s2(ProtoAdapter.STRING.decode(reader)); break;
                    case 24: builder.s2_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 25: builder.s3(ProtoAdapter.STRING.decode(reader)); break;
                    case 26: builder.s3_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 27: builder.s4(ProtoAdapter.STRING.decode(reader)); break;
                    case 28: builder.s4_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 29: builder.s5(ProtoAdapter.STRING.decode(reader)); break;
                    case 30: builder.s5_qty(ProtoAdapter.INT64.decode(reader)); break;
                    // INT32 reads a varint into an Integer for each tag from 31 to 47.
                    case 31: builder.big_deal(ProtoAdapter.INT32.decode(reader)); break;
                    case 32: builder.huge_deal(ProtoAdapter.INT32.decode(reader)); break;
                    case 33: builder.medium_deal(ProtoAdapter.INT32.decode(reader)); break;
                    case 34: builder.small_deal(ProtoAdapter.INT32.decode(reader)); break;
                    case 35: builder.up(ProtoAdapter.INT32.decode(reader)); break;
                    case 36: builder.down(ProtoAdapter.INT32.decode(reader)); break;
                    case 37: builder.guba_up(ProtoAdapter.INT32.decode(reader)); break;
                    case 38: builder.guba_down(ProtoAdapter.INT32.decode(reader)); break;
                    case 39: builder.news_up(ProtoAdapter.INT32.decode(reader)); break;
                    case 40: builder.news_down(ProtoAdapter.INT32.decode(reader)); break;
                    case 41: builder.weibo_up(ProtoAdapter.INT32.decode(reader)); break;
                    case 42: builder.weibo_down(ProtoAdapter.INT32.decode(reader)); break;
                    case 43: builder.report_up(ProtoAdapter.INT32.decode(reader)); break;
                    case 44: builder.report_down(ProtoAdapter.INT32.decode(reader)); break;
                    case 45: builder.sns_up(ProtoAdapter.INT32.decode(reader)); break;
                    case 46: builder.sns_down(ProtoAdapter.INT32.decode(reader)); break;
                    case 47: builder.trend(ProtoAdapter.INT32.decode(reader)); break;
                    case 48: builder.pe_rate(ProtoAdapter.STRING.decode(reader)); break;
                    case 49: builder.to_rate(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags 50 to 69 continue the b and s pattern from tags 11 to 30 with the same
                    // adapters.
                    case 50: builder.b6(ProtoAdapter.STRING.decode(reader)); break;
                    case 51: builder.b6_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 52: builder.b7(ProtoAdapter.STRING.decode(reader)); break;
                    case 53: builder.b7_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 54: builder.b8(ProtoAdapter.STRING.decode(reader)); break;
                    case 55: builder.b8_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 56: builder.b9(ProtoAdapter.STRING.decode(reader)); break;
                    case 57: builder.b9_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 58: builder.b10(ProtoAdapter.STRING.decode(reader)); break;
                    case 59: builder.b10_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 60: builder.s6(ProtoAdapter.STRING.decode(reader)); break;
                    case 61: builder.s6_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 62: builder.s7(ProtoAdapter.STRING.decode(reader)); break;
                    case 63: builder.s7_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 64: builder.s8(ProtoAdapter.STRING.decode(reader)); break;
                    case 65: builder.s8_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 66: builder.s9(ProtoAdapter.STRING.decode(reader)); break;
                    case 67: builder.s9_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 68: builder.s10(ProtoAdapter.STRING.decode(reader)); break;
                    case 69: builder.s10_qty(ProtoAdapter.INT64.decode(reader)); break;
                    case 70: builder.up_limit(ProtoAdapter.STRING.decode(reader)); break;
                    case 71: builder.down_limit(ProtoAdapter.STRING.decode(reader)); break;
                    case 72: builder.pub_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 73: builder.amp(ProtoAdapter.STRING.decode(reader)); break;
                    case 74: builder.trade_share(ProtoAdapter.INT64.decode(reader)); break;
                    case 75: builder.total_share(ProtoAdapter.INT64.decode(reader)); break;
                    case 76: builder.trade_cap(ProtoAdapter.STRING.decode(reader)); break;
                    case 77: builder.total_cap(ProtoAdapter.STRING.decode(reader)); break;
                    case 78: builder.pb_rate(ProtoAdapter.STRING.decode(reader)); break;
                    case 79: builder.leverage(ProtoAdapter.STRING.decode(reader)); break;
                    case 80: builder.oneyear_high(ProtoAdapter.STRING.decode(reader)); break;
                    case 81: builder.oneyear_low(ProtoAdapter.STRING.decode(reader)); break;
                    // Tag 82 and the other INT32 tags above 47 (96, 99, 101, 102) use the same
                    // varint adapter as the counters.
                    case 82: builder.is_open(ProtoAdapter.INT32.decode(reader)); break;
                    case 83: builder.stock_value(ProtoAdapter.STRING.decode(reader)); break;
                    case 84: builder.margin(ProtoAdapter.STRING.decode(reader)); break;
                    case 85: builder.ch_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 86: builder.bps(ProtoAdapter.STRING.decode(reader)); break;
                    case 87: builder.price_level(ProtoAdapter.STRING.decode(reader)); break;
                    case 88: builder.hand_num(ProtoAdapter.STRING.decode(reader)); break;
                    case 89: builder.dividend_yield(ProtoAdapter.STRING.decode(reader)); break;
                    case 90: builder.ten_days_volume(ProtoAdapter.STRING.decode(reader)); break;
                    case 91: builder.disabled(ProtoAdapter.INT64.decode(reader)); break;
                    case 92: builder.susp(ProtoAdapter.INT64.decode(reader)); break;
                    case 93: builder.initial_margin_ratio(ProtoAdapter.STRING.decode(reader)); break;
                    case 94: builder.minimum_margin_ratio(ProtoAdapter.STRING.decode(reader)); break;
                    case 95: builder.overnight_margin_ratio(ProtoAdapter.STRING.decode(reader)); break;
                    case 96: builder.has_cfd(ProtoAdapter.INT32.decode(reader)); break;
                    case 97: builder.stock_trading_hours(ProtoAdapter.STRING.decode(reader)); break;
                    case 98: builder.cfd_trading_hours(ProtoAdapter.STRING.decode(reader)); break;
                    case 99: builder.decimal_points(ProtoAdapter.INT32.decode(reader)); break;
                    case 100: builder.tiered_margin(ProtoAdapter.STRING.decode(reader)); break;
                    case 101: builder.can_go_short(ProtoAdapter.INT32.decode(reader)); break;
                    // The last known tag; anything else goes to the default branch.
                    case 102: builder.trading_stat(ProtoAdapter.INT32.decode(reader)); break;
                    // A tag outside 1 to 102 is read according to its own wire encoding and
                    // stored. It survives a decode and encode round trip and takes part in equals
                    // and hashCode.
                    default: {
                        // The wire encoding comes from the field key itself, so unknown data can
                        // be read without knowing its type.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Called after the loop so the reader leaves this message's bounds before building.
            reader.endMessage(token);
            // Throws when tag 1, 9 or 10 was absent from the input, so decode never returns a
            // message missing its required fields.
            return builder.build();
        }

        /**
         * Returns a copy without unknown fields. No field here is marked redacted, so every known
         * value is kept as it is.
         */
        @Override
        public StockInstInfo redact(StockInstInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown-field bytes are cleared; all 102 known fields copied by newBuilder
            // stay in place.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
