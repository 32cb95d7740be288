/*
 * Holds one chart sample and its per-point indicator results as public fields, with getters and
 * setters that store and return values unchanged. The constructors fill only prices, volume, time
 * and label; every indicator field keeps its default 0 until a screen sets it. getPrecision passes
 * the close on to the readouts.
 */
package unnamed;

/**
 * One bar of the K-line (open, high, low, close, volume, time) or one point of the time line
 * (price, volume, average price), with the indicator values the screens compute for it. A value of
 * 0 means "none" for the indicator series: the painters skip zero points.
 */
public class DataPoint {
    /**
     * Open, high, low and close are kept exactly as given; nothing here checks that low is below
     * open and close, or that high is above them.
     */
    public float open;
    public float high;
    public float low;
    public float close;
    /**
     * Volume is a whole count held as a long, while the private amount further down is a float.
     */
    public long volume;
    /**
     * time and label are separate strings; each constructor sets both from its own arguments, and
     * neither is parsed or checked here.
     */
    public String time;
    public String label;
    /**
     * No constructor sets color, so it stays 0 until setColor or a direct write gives it a value.
     */
    public int color;
    /**
     * No constructor fills the average price, so a time-line point made with the price constructor
     * has 0 here until a screen sets it.
     */
    public float avgPrice;
    /**
     * No constructor sets this text form of the price, so it stays null until it is set.
     */
    public String priceText;
    /**
     * ma1 to ma6 are six independent slots; nothing in this class ties a slot to a period or
     * relates one slot to another.
     */
    public float ma1;
    public float ma2;
    public float ma3;
    public float ma4;
    public float ma5;
    public float ma6;
    /**
     * rsi6, rsi12 and rsi24 are three separate series; no code here reads the numbers in their
     * names.
     */
    public float rsi6;
    public float rsi12;
    public float rsi24;
    /**
     * Both levels are stored per point like the other series, so two points may carry different
     * levels.
     */
    public float rsiOverBuy;
    public float rsiOverSell;
    /**
     * macd, macdDif and macdDea are stored on their own; no relation among the three is computed
     * or enforced here.
     */
    public float macd;
    public float macdDif;
    public float macdDea;
    /**
     * Nothing keeps bollUpper at or above bollMiddle, or bollMiddle at or above bollLower.
     */
    public float bollUpper;
    public float bollMiddle;
    public float bollLower;
    /**
     * kdjK, kdjD and kdjJ are set independently; none is derived from the others here.
     */
    public float kdjK;
    public float kdjD;
    public float kdjJ;
    /**
     * The four specialK values are plain floats with no link between them in this class.
     */
    public float specialKMain;
    public float specialKSecondary;
    public float specialKValue;
    public float specialKSignal;
    /**
     * The direction is a float like the value beside it, so a stored direction of 0 cannot be told
     * apart from one never set.
     */
    public float sarValue;
    public float sarDirection;
    /**
     * One point can hold both the long and the short value at once, alongside turtleDirection.
     */
    public float turtleLongValue;
    public float turtleShortValue;
    public float turtleDirection;
    /**
     * The main and sub values of the bulls and bears series are four separate fields.
     */
    public float bullsMain;
    public float bullsSub;
    public float bearsMain;
    public float bearsSub;
    /**
     * amaValue, amaIndicator and amaDirection are stored side by side with no check between them.
     */
    public float amaValue;
    public float amaIndicator;
    public float amaDirection;
    /**
     * zigzag is a single float per point, so a point with no zigzag value keeps 0.
     */
    public float zigzag;
    /**
     * The tweezers value and its direction are separate floats.
     */
    public float tweezersValue;
    public float tweezersDirection;
    /**
     * Value, base and direction of the resistance series are three independent floats.
     */
    public float resistanceValue;
    public float resistanceBase;
    public float resistanceDirection;
    /**
     * threeAtrLong, threeAtrShort and threeAtrDirection close the indicator fields; they follow
     * the same default-0 rule as the rest.
     */
    public float threeAtrLong;
    public float threeAtrShort;
    public float threeAtrDirection;

    /**
     * Every accessor in this class is a plain read or write: setters take NaN, infinity or
     * negative values as given.
     */
    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null for a point built with the no-argument constructor until a label is set.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    /**
     * May return null, since no constructor fills priceText.
     */
    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /** The bar's traded amount (turnover). */
    private float amount;

    /** When the bar was requested from the quote service. */
    private String requestTime;

    /**
     * amount and requestTime are private, so unlike the public fields they can be reached only
     * through these four accessors.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * requestTime is kept as a string; no parsing or format check is done here.
     */
    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public float getMa1() {
        return ma1;
    }

    public void setMa1(float ma1) {
        this.ma1 = ma1;
    }

    public float getMa2() {
        return ma2;
    }

    public void setMa2(float ma2) {
        this.ma2 = ma2;
    }

    public float getMa3() {
        return ma3;
    }

    public void setMa3(float ma3) {
        this.ma3 = ma3;
    }

    public float getMa4() {
        return ma4;
    }

    public void setMa4(float ma4) {
        this.ma4 = ma4;
    }

    public float getMa5() {
        return ma5;
    }

    public void setMa5(float ma5) {
        this.ma5 = ma5;
    }

    public float getMa6() {
        return ma6;
    }

    public void setMa6(float ma6) {
        this.ma6 = ma6;
    }

    public float getRsi6() {
        return rsi6;
    }

    public void setRsi6(float rsi6) {
        this.rsi6 = rsi6;
    }

    public float getRsi12() {
        return rsi12;
    }

    public void setRsi12(float rsi12) {
        this.rsi12 = rsi12;
    }

    public float getRsi24() {
        return rsi24;
    }

    public void setRsi24(float rsi24) {
        this.rsi24 = rsi24;
    }

    public float getRsiOverBuy() {
        return rsiOverBuy;
    }

    public void setRsiOverBuy(float rsiOverBuy) {
        this.rsiOverBuy = rsiOverBuy;
    }

    public float getRsiOverSell() {
        return rsiOverSell;
    }

    public void setRsiOverSell(float rsiOverSell) {
        this.rsiOverSell = rsiOverSell;
    }

    public float getMacd() {
        return macd;
    }

    public void setMacd(float macd) {
        this.macd = macd;
    }

    public float getMacdDif() {
        return macdDif;
    }

    public void setMacdDif(float macdDif) {
        this.macdDif = macdDif;
    }

    public float getMacdDea() {
        return macdDea;
    }

    public void setMacdDea(float macdDea) {
        this.macdDea = macdDea;
    }

    public float getBollUpper() {
        return bollUpper;
    }

    public void setBollUpper(float bollUpper) {
        this.bollUpper = bollUpper;
    }

    public float getBollMiddle() {
        return bollMiddle;
    }

    public void setBollMiddle(float bollMiddle) {
        this.bollMiddle = bollMiddle;
    }

    public float getBollLower() {
        return bollLower;
    }

    public void setBollLower(float bollLower) {
        this.bollLower = bollLower;
    }

    public float getKdjK() {
        return kdjK;
    }

    public void setKdjK(float kdjK) {
        this.kdjK = kdjK;
    }

    public float getKdjD() {
        return kdjD;
    }

    public void setKdjD(float kdjD) {
        this.kdjD = kdjD;
    }

    public float getKdjJ() {
        return kdjJ;
    }

    public void setKdjJ(float kdjJ) {
        this.kdjJ = kdjJ;
    }

    public float getSpecialKMain() {
        return specialKMain;
    }

    public void setSpecialKMain(float specialKMain) {
        this.specialKMain = specialKMain;
    }

    public float getSpecialKSecondary() {
        return specialKSecondary;
    }

    public void setSpecialKSecondary(float specialKSecondary) {
        this.specialKSecondary = specialKSecondary;
    }

    public float getSpecialKValue() {
        return specialKValue;
    }

    public void setSpecialKValue(float specialKValue) {
        this.specialKValue = specialKValue;
    }

    public float getSpecialKSignal() {
        return specialKSignal;
    }

    public void setSpecialKSignal(float specialKSignal) {
        this.specialKSignal = specialKSignal;
    }

    public float getSarValue() {
        return sarValue;
    }

    public void setSarValue(float sarValue) {
        this.sarValue = sarValue;
    }

    /**
     * Returns the stored direction as it was set; 0 comes back both for an explicit 0 and for a
     * direction never set.
     */
    public float getSarDirection() {
        return sarDirection;
    }

    public void setSarDirection(float sarDirection) {
        this.sarDirection = sarDirection;
    }

    public float getTurtleLongValue() {
        return turtleLongValue;
    }

    public void setTurtleLongValue(float turtleLongValue) {
        this.turtleLongValue = turtleLongValue;
    }

    public float getTurtleShortValue() {
        return turtleShortValue;
    }

    public void setTurtleShortValue(float turtleShortValue) {
        this.turtleShortValue = turtleShortValue;
    }

    public float getTurtleDirection() {
        return turtleDirection;
    }

    public void setTurtleDirection(float turtleDirection) {
        this.turtleDirection = turtleDirection;
    }

    public float getBullsMain() {
        return bullsMain;
    }

    public void setBullsMain(float bullsMain) {
        this.bullsMain = bullsMain;
    }

    public float getBullsSub() {
        return bullsSub;
    }

    public void setBullsSub(float bullsSub) {
        this.bullsSub = bullsSub;
    }

    public float getBearsMain() {
        return bearsMain;
    }

    public void setBearsMain(float bearsMain) {
        this.bearsMain = bearsMain;
    }

    public float getBearsSub() {
        return bearsSub;
    }

    public void setBearsSub(float bearsSub) {
        this.bearsSub = bearsSub;
    }

    public float getAmaValue() {
        return amaValue;
    }

    public void setAmaValue(float amaValue) {
        this.amaValue = amaValue;
    }

    public float getAmaIndicator() {
        return amaIndicator;
    }

    public void setAmaIndicator(float amaIndicator) {
        this.amaIndicator = amaIndicator;
    }

    public float getAmaDirection() {
        return amaDirection;
    }

    public void setAmaDirection(float amaDirection) {
        this.amaDirection = amaDirection;
    }

    public float getZigzag() {
        return zigzag;
    }

    public void setZigzag(float zigzag) {
        this.zigzag = zigzag;
    }

    public float getTweezersValue() {
        return tweezersValue;
    }

    public void setTweezersValue(float tweezersValue) {
        this.tweezersValue = tweezersValue;
    }

    public float getTweezersDirection() {
        return tweezersDirection;
    }

    public void setTweezersDirection(float tweezersDirection) {
        this.tweezersDirection = tweezersDirection;
    }

    public float getResistanceValue() {
        return resistanceValue;
    }

    public void setResistanceValue(float resistanceValue) {
        this.resistanceValue = resistanceValue;
    }

    public float getResistanceBase() {
        return resistanceBase;
    }

    public void setResistanceBase(float resistanceBase) {
        this.resistanceBase = resistanceBase;
    }

    public float getResistanceDirection() {
        return resistanceDirection;
    }

    public void setResistanceDirection(float resistanceDirection) {
        this.resistanceDirection = resistanceDirection;
    }

    public float getThreeAtrLong() {
        return threeAtrLong;
    }

    public void setThreeAtrLong(float threeAtrLong) {
        this.threeAtrLong = threeAtrLong;
    }

    public float getThreeAtrShort() {
        return threeAtrShort;
    }

    public void setThreeAtrShort(float threeAtrShort) {
        this.threeAtrShort = threeAtrShort;
    }

    public float getThreeAtrDirection() {
        return threeAtrDirection;
    }

    public void setThreeAtrDirection(float threeAtrDirection) {
        this.threeAtrDirection = threeAtrDirection;
    }

    /**
     * All floats and longs start at 0 and all strings at null, so every series on such a point
     * reads as none until it is filled.
     */
    public DataPoint() {
    }

    /** A time-line point: the price is open, high, low and close at once. */
    public DataPoint(float price, long volume, String time, String label) {
        // For example, DataPoint(12.5f, 300, t, l) calls the full constructor with (12.5, 12.5,
        // 12.5, 12.5, 300, t, l), giving a flat bar whose getPrecision is 12.5.
        this(price, price, price, price, volume, time, label);
    }

    /**
     * Sets only these seven fields; color, avgPrice, priceText, amount, requestTime and every
     * indicator keep their defaults.
     */
    public DataPoint(float open, float high, float low, float close, long volume, String time, String label) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.time = time;
        this.label = label;
    }

    /** The value whose decimals the readouts follow (NumberStringUtils.toDecimalPattern): the close. */
    public float getPrecision() {
        // Returns 0 for a point from the no-argument constructor that never got a close; for a
        // time-line point it is the price itself.
        return close;
    }
}
