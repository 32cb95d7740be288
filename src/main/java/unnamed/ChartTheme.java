/*
 * Holds every setting as a public field with a default, each matched by a getter and setter that
 * read or write it with no checks, so writing the field directly and calling the setter do the
 * same thing. Colours are Android ARGB ints, and sizes and line widths are floats. Each indicator
 * group, such as ma1 to ma6, macd, rsi, kdj, boll and the rest, has its own fields. Many of them
 * start from the same literal values as increaseColor and decreaseColor, but each one changes
 * independently.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Colours, sizes and switches of the K-line and time-line charts, shared by the render, its layers,
 * painters and marker views. Sizes are in pixels.
 */
public class ChartTheme {
    /**
     * textSize, axisTextSize and valueTextSize all default to 24 but are separate fields, so
     * setting one leaves the other two as they were.
     */
    public float textSize = 24f;
    /**
     * strokeWidth defaults to 2, the same as every per-indicator line width below. They are
     * separate fields, so setStrokeWidth changes none of them.
     */
    public float strokeWidth = 2f;
    public float axisTextSize = 24f;
    public float valueTextSize = 24f;
    /**
     * labelPadding is stored as given; nothing here relates it to the text sizes.
     */
    public float labelPadding = 40f;
    /**
     * axisColor, neutralColor, secondaryTextColor and hintTextColor share one default value, and
     * each changes independently.
     */
    public int axisColor = 0xFF999999;
    /**
     * increaseColor's value is repeated as a literal in macdUpColor, sarUpColor, turtleUpColor,
     * bullsColor, amaUpColor, tweezersBottomColor, resistanceDownColor and threeAtrLongColor.
     * Changing increaseColor leaves all of them as they were.
     */
    public int increaseColor = 0xFF089981;
    /**
     * decreaseColor's value is repeated in macdDownColor, specialKColor, sarDownColor,
     * turtleDownColor, bearsColor, amaDownColor, tweezersTopColor, resistanceUpColor and
     * threeAtrShortColor. Changing decreaseColor leaves them unchanged.
     */
    public int decreaseColor = 0xFFF23645;
    public int neutralColor = 0xFF999999;
    /**
     * priceTextColor, labelTextColor, valueTextColor, titleTextColor and legendTextColor share one
     * default; borderColor and gridColor share another.
     */
    public int priceTextColor = 0xFF333333;
    public int labelTextColor = 0xFF333333;
    public int secondaryTextColor = 0xFF999999;
    public int hintTextColor = 0xFF999999;
    public int valueTextColor = 0xFF333333;
    public int titleTextColor = 0xFF333333;
    public int legendTextColor = 0xFF333333;
    public int borderColor = 0xFFE5E5E5;
    public int gridColor = 0xFFE5E5E5;
    /**
     * crossLineColor and markerColor start equal and are set separately.
     */
    public int crossLineColor = 0xFF666666;
    public int markerColor = 0xFF666666;
    /**
     * Both enum settings start non-null, and their setters accept null.
     */
    public AxisPosition labelAlign = AxisPosition.RIGHT;
    public MarkerAlignment markerAlignment = MarkerAlignment.AUTO;
    /**
     * detailTransparent and vip start false, as do ma1Visible to ma6Visible.
     */
    public boolean detailTransparent;
    public boolean vip;
    /**
     * Each of ma1 to ma6 is a colour, a line width and a visibility flag, each with its own getter
     * and setter. Adding another average means adding another such triple.
     */
    public int ma1Color = 0xFFFF8C00;
    public float ma1LineWidth = 2f;
    public boolean ma1Visible;
    public int ma2Color = 0xFF2196F3;
    public float ma2LineWidth = 2f;
    public boolean ma2Visible;
    public int ma3Color = 0xFF9C27B0;
    public float ma3LineWidth = 2f;
    public boolean ma3Visible;
    public int ma4Color = 0xFF4CAF50;
    public float ma4LineWidth = 2f;
    public boolean ma4Visible;
    public int ma5Color = 0xFFE91E63;
    public float ma5LineWidth = 2f;
    public boolean ma5Visible;
    public int ma6Color = 0xFF795548;
    public float ma6LineWidth = 2f;
    public boolean ma6Visible;
    /**
     * macd has up and down colours plus a line and a signal line, each with its own width.
     */
    public int macdUpColor = 0xFF089981;
    public int macdDownColor = 0xFFF23645;
    public int macdLineColor = 0xFFFF8C00;
    public float macdLineWidth = 2f;
    public int macdSignalLineColor = 0xFF2196F3;
    public float macdSignalLineWidth = 2f;
    /**
     * The three rsi lines have separate colours but share a single rsiLineWidth.
     */
    public int rsi1LineColor = 0xFFFF8C00;
    public int rsi2LineColor = 0xFF2196F3;
    public int rsi3LineColor = 0xFF9C27B0;
    public float rsiLineWidth = 2f;
    /**
     * rsiOverBuy (70) and rsiOverSell (30) are stored as given. Nothing here keeps rsiOverSell
     * below rsiOverBuy.
     */
    public float rsiOverBuy = 70f;
    public float rsiOverSell = 30f;
    /**
     * kdj's K, D and J lines have colours only; this class has no kdj width field.
     */
    public int kdjKColor = 0xFFFF8C00;
    public int kdjDColor = 0xFF2196F3;
    public int kdjJColor = 0xFF9C27B0;
    /**
     * Each of boll's upper, middle and lower lines has both a colour and a width.
     */
    public int bollUpperLineColor = 0xFFFF8C00;
    public float bollUpperLineWidth = 2f;
    public int bollMiddleLineColor = 0xFF2196F3;
    public float bollMiddleLineWidth = 2f;
    public int bollLowerLineColor = 0xFF9C27B0;
    public float bollLowerLineWidth = 2f;
    public int specialKColor = 0xFFF23645;
    public int specialKSignalColor = 0xFF2196F3;
    public int sarUpColor = 0xFF089981;
    public int sarDownColor = 0xFFF23645;
    public int turtleUpColor = 0xFF089981;
    public int turtleDownColor = 0xFFF23645;
    /**
     * bullsColor and bullsSubColor are the fills CciPainter uses for bars at or above zero and
     * below zero.
     */
    public int bullsColor = 0xFF089981;
    public int bullsSubColor = 0xFFFF8C00;
    public int bearsColor = 0xFFF23645;
    public int bearsSubColor = 0xFFFF8C00;
    public int amaUpColor = 0xFF089981;
    public int amaDownColor = 0xFFF23645;
    public int amaSubColor = 0xFF2196F3;
    /**
     * zigzag has a single colour and no width field.
     */
    public int zigzagColor = 0xFFFF8C00;
    public int tweezersTopColor = 0xFFF23645;
    public int tweezersBottomColor = 0xFF089981;
    public int resistanceUpColor = 0xFFF23645;
    public int resistanceDownColor = 0xFF089981;
    public int resistanceBaseColor = 0xFF2196F3;
    public int threeAtrLongColor = 0xFF089981;
    public int threeAtrShortColor = 0xFFF23645;

    /**
     * Getters return the stored value as is, with no fallback to a default and no unit conversion.
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Any float is stored, including zero or a negative value; nothing clamps it.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getAxisTextSize() {
        return axisTextSize;
    }

    public void setAxisTextSize(float axisTextSize) {
        this.axisTextSize = axisTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    /**
     * Returns the padding exactly as last set, 40 by default.
     */
    public float getLabelPadding() {
        return labelPadding;
    }

    public void setLabelPadding(float labelPadding) {
        this.labelPadding = labelPadding;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    /**
     * Reads only increaseColor; the indicator up colours have their own getters.
     */
    public int getIncreaseColor() {
        return increaseColor;
    }

    public void setIncreaseColor(int increaseColor) {
        this.increaseColor = increaseColor;
    }

    /**
     * Reads only decreaseColor, not the indicator down colours that start from the same value.
     */
    public int getDecreaseColor() {
        return decreaseColor;
    }

    public void setDecreaseColor(int decreaseColor) {
        this.decreaseColor = decreaseColor;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    public int getPriceTextColor() {
        return priceTextColor;
    }

    public void setPriceTextColor(int priceTextColor) {
        this.priceTextColor = priceTextColor;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getLegendTextColor() {
        return legendTextColor;
    }

    public void setLegendTextColor(int legendTextColor) {
        this.legendTextColor = legendTextColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getCrossLineColor() {
        return crossLineColor;
    }

    public void setCrossLineColor(int crossLineColor) {
        this.crossLineColor = crossLineColor;
    }

    public int getMarkerColor() {
        return markerColor;
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    /**
     * Returns null if setLabelAlign(null) was called, since the setter does not reject it.
     */
    public AxisPosition getLabelAlign() {
        return labelAlign;
    }

    public void setLabelAlign(AxisPosition labelAlign) {
        this.labelAlign = labelAlign;
    }

    /**
     * Returns null if setMarkerAlignment(null) was called.
     */
    public MarkerAlignment getMarkerAlignment() {
        return markerAlignment;
    }

    public void setMarkerAlignment(MarkerAlignment markerAlignment) {
        this.markerAlignment = markerAlignment;
    }

    /**
     * false until setDetailTransparent(true) is called.
     */
    public boolean isDetailTransparent() {
        return detailTransparent;
    }

    public void setDetailTransparent(boolean detailTransparent) {
        this.detailTransparent = detailTransparent;
    }

    /**
     * false until setVip(true) is called.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * ma1's colour, width and flag are read separately, so a caller wanting the whole line style
     * reads all three.
     */
    public int getMa1Color() {
        return ma1Color;
    }

    public void setMa1Color(int ma1Color) {
        this.ma1Color = ma1Color;
    }

    public float getMa1LineWidth() {
        return ma1LineWidth;
    }

    public void setMa1LineWidth(float ma1LineWidth) {
        this.ma1LineWidth = ma1LineWidth;
    }

    /**
     * Reads only the stored flag; no other field is involved.
     */
    public boolean isMa1Visible() {
        return ma1Visible;
    }

    public void setMa1Visible(boolean ma1Visible) {
        this.ma1Visible = ma1Visible;
    }

    public int getMa2Color() {
        return ma2Color;
    }

    public void setMa2Color(int ma2Color) {
        this.ma2Color = ma2Color;
    }

    public float getMa2LineWidth() {
        return ma2LineWidth;
    }

    public void setMa2LineWidth(float ma2LineWidth) {
        this.ma2LineWidth = ma2LineWidth;
    }

    public boolean isMa2Visible() {
        return ma2Visible;
    }

    public void setMa2Visible(boolean ma2Visible) {
        this.ma2Visible = ma2Visible;
    }

    public int getMa3Color() {
        return ma3Color;
    }

    public void setMa3Color(int ma3Color) {
        this.ma3Color = ma3Color;
    }

    public float getMa3LineWidth() {
        return ma3LineWidth;
    }

    public void setMa3LineWidth(float ma3LineWidth) {
        this.ma3LineWidth = ma3LineWidth;
    }

    public boolean isMa3Visible() {
        return ma3Visible;
    }

    public void setMa3Visible(boolean ma3Visible) {
        this.ma3Visible = ma3Visible;
    }

    public int getMa4Color() {
        return ma4Color;
    }

    public void setMa4Color(int ma4Color) {
        this.ma4Color = ma4Color;
    }

    public float getMa4LineWidth() {
        return ma4LineWidth;
    }

    public void setMa4LineWidth(float ma4LineWidth) {
        this.ma4LineWidth = ma4LineWidth;
    }

    public boolean isMa4Visible() {
        return ma4Visible;
    }

    public void setMa4Visible(boolean ma4Visible) {
        this.ma4Visible = ma4Visible;
    }

    public int getMa5Color() {
        return ma5Color;
    }

    public void setMa5Color(int ma5Color) {
        this.ma5Color = ma5Color;
    }

    public float getMa5LineWidth() {
        return ma5LineWidth;
    }

    public void setMa5LineWidth(float ma5LineWidth) {
        this.ma5LineWidth = ma5LineWidth;
    }

    public boolean isMa5Visible() {
        return ma5Visible;
    }

    public void setMa5Visible(boolean ma5Visible) {
        this.ma5Visible = ma5Visible;
    }

    /**
     * ma6 is the last of the six triples, and its getters and setters work like ma1's.
     */
    public int getMa6Color() {
        return ma6Color;
    }

    public void setMa6Color(int ma6Color) {
        this.ma6Color = ma6Color;
    }

    public float getMa6LineWidth() {
        return ma6LineWidth;
    }

    public void setMa6LineWidth(float ma6LineWidth) {
        this.ma6LineWidth = ma6LineWidth;
    }

    public boolean isMa6Visible() {
        return ma6Visible;
    }

    public void setMa6Visible(boolean ma6Visible) {
        this.ma6Visible = ma6Visible;
    }

    public int getMacdUpColor() {
        return macdUpColor;
    }

    public void setMacdUpColor(int macdUpColor) {
        this.macdUpColor = macdUpColor;
    }

    public int getMacdDownColor() {
        return macdDownColor;
    }

    public void setMacdDownColor(int macdDownColor) {
        this.macdDownColor = macdDownColor;
    }

    /**
     * The macd line colour differs from the up and down colours, which repeat increaseColor and
     * decreaseColor.
     */
    public int getMacdLineColor() {
        return macdLineColor;
    }

    public void setMacdLineColor(int macdLineColor) {
        this.macdLineColor = macdLineColor;
    }

    public float getMacdLineWidth() {
        return macdLineWidth;
    }

    public void setMacdLineWidth(float macdLineWidth) {
        this.macdLineWidth = macdLineWidth;
    }

    public int getMacdSignalLineColor() {
        return macdSignalLineColor;
    }

    public void setMacdSignalLineColor(int macdSignalLineColor) {
        this.macdSignalLineColor = macdSignalLineColor;
    }

    /**
     * The signal line width is independent of macdLineWidth, though both start at 2.
     */
    public float getMacdSignalLineWidth() {
        return macdSignalLineWidth;
    }

    public void setMacdSignalLineWidth(float macdSignalLineWidth) {
        this.macdSignalLineWidth = macdSignalLineWidth;
    }

    public int getRsi1LineColor() {
        return rsi1LineColor;
    }

    public void setRsi1LineColor(int rsi1LineColor) {
        this.rsi1LineColor = rsi1LineColor;
    }

    public int getRsi2LineColor() {
        return rsi2LineColor;
    }

    public void setRsi2LineColor(int rsi2LineColor) {
        this.rsi2LineColor = rsi2LineColor;
    }

    public int getRsi3LineColor() {
        return rsi3LineColor;
    }

    public void setRsi3LineColor(int rsi3LineColor) {
        this.rsi3LineColor = rsi3LineColor;
    }

    /**
     * This one width serves all three rsi lines.
     */
    public float getRsiLineWidth() {
        return rsiLineWidth;
    }

    public void setRsiLineWidth(float rsiLineWidth) {
        this.rsiLineWidth = rsiLineWidth;
    }

    /**
     * Returns the stored threshold unchanged; no range check is applied.
     */
    public float getRsiOverBuy() {
        return rsiOverBuy;
    }

    public void setRsiOverBuy(float rsiOverBuy) {
        this.rsiOverBuy = rsiOverBuy;
    }

    /**
     * Returns the stored lower threshold, which can end up above rsiOverBuy if set that way.
     */
    public float getRsiOverSell() {
        return rsiOverSell;
    }

    public void setRsiOverSell(float rsiOverSell) {
        this.rsiOverSell = rsiOverSell;
    }

    /**
     * The kdj getters return colours only.
     */
    public int getKdjKColor() {
        return kdjKColor;
    }

    public void setKdjKColor(int kdjKColor) {
        this.kdjKColor = kdjKColor;
    }

    public int getKdjDColor() {
        return kdjDColor;
    }

    public void setKdjDColor(int kdjDColor) {
        this.kdjDColor = kdjDColor;
    }

    public int getKdjJColor() {
        return kdjJColor;
    }

    public void setKdjJColor(int kdjJColor) {
        this.kdjJColor = kdjJColor;
    }

    public int getBollUpperLineColor() {
        return bollUpperLineColor;
    }

    public void setBollUpperLineColor(int bollUpperLineColor) {
        this.bollUpperLineColor = bollUpperLineColor;
    }

    public float getBollUpperLineWidth() {
        return bollUpperLineWidth;
    }

    public void setBollUpperLineWidth(float bollUpperLineWidth) {
        this.bollUpperLineWidth = bollUpperLineWidth;
    }

    public int getBollMiddleLineColor() {
        return bollMiddleLineColor;
    }

    public void setBollMiddleLineColor(int bollMiddleLineColor) {
        this.bollMiddleLineColor = bollMiddleLineColor;
    }

    public float getBollMiddleLineWidth() {
        return bollMiddleLineWidth;
    }

    public void setBollMiddleLineWidth(float bollMiddleLineWidth) {
        this.bollMiddleLineWidth = bollMiddleLineWidth;
    }

    public int getBollLowerLineColor() {
        return bollLowerLineColor;
    }

    public void setBollLowerLineColor(int bollLowerLineColor) {
        this.bollLowerLineColor = bollLowerLineColor;
    }

    public float getBollLowerLineWidth() {
        return bollLowerLineWidth;
    }

    public void setBollLowerLineWidth(float bollLowerLineWidth) {
        this.bollLowerLineWidth = bollLowerLineWidth;
    }

    /**
     * specialKColor and specialKSignalColor are a pair; each changes on its own.
     */
    public int getSpecialKColor() {
        return specialKColor;
    }

    public void setSpecialKColor(int specialKColor) {
        this.specialKColor = specialKColor;
    }

    public int getSpecialKSignalColor() {
        return specialKSignalColor;
    }

    public void setSpecialKSignalColor(int specialKSignalColor) {
        this.specialKSignalColor = specialKSignalColor;
    }

    public int getSarUpColor() {
        return sarUpColor;
    }

    public void setSarUpColor(int sarUpColor) {
        this.sarUpColor = sarUpColor;
    }

    public int getSarDownColor() {
        return sarDownColor;
    }

    public void setSarDownColor(int sarDownColor) {
        this.sarDownColor = sarDownColor;
    }

    public int getTurtleUpColor() {
        return turtleUpColor;
    }

    public void setTurtleUpColor(int turtleUpColor) {
        this.turtleUpColor = turtleUpColor;
    }

    public int getTurtleDownColor() {
        return turtleDownColor;
    }

    public void setTurtleDownColor(int turtleDownColor) {
        this.turtleDownColor = turtleDownColor;
    }

    /**
     * CciPainter reads this for bull power bars at or above zero.
     */
    public int getBullsColor() {
        return bullsColor;
    }

    public void setBullsColor(int bullsColor) {
        this.bullsColor = bullsColor;
    }

    /**
     * CciPainter reads this for bull power bars below zero.
     */
    public int getBullsSubColor() {
        return bullsSubColor;
    }

    public void setBullsSubColor(int bullsSubColor) {
        this.bullsSubColor = bullsSubColor;
    }

    /**
     * The bears colours mirror the bulls pair: the main colour repeats decreaseColor, and the sub
     * colour shares bullsSubColor's value.
     */
    public int getBearsColor() {
        return bearsColor;
    }

    public void setBearsColor(int bearsColor) {
        this.bearsColor = bearsColor;
    }

    public int getBearsSubColor() {
        return bearsSubColor;
    }

    public void setBearsSubColor(int bearsSubColor) {
        this.bearsSubColor = bearsSubColor;
    }

    public int getAmaUpColor() {
        return amaUpColor;
    }

    public void setAmaUpColor(int amaUpColor) {
        this.amaUpColor = amaUpColor;
    }

    public int getAmaDownColor() {
        return amaDownColor;
    }

    public void setAmaDownColor(int amaDownColor) {
        this.amaDownColor = amaDownColor;
    }

    /**
     * The ama sub colour starts from the same value as macdSignalLineColor, and the two change
     * independently.
     */
    public int getAmaSubColor() {
        return amaSubColor;
    }

    public void setAmaSubColor(int amaSubColor) {
        this.amaSubColor = amaSubColor;
    }

    public int getZigzagColor() {
        return zigzagColor;
    }

    public void setZigzagColor(int zigzagColor) {
        this.zigzagColor = zigzagColor;
    }

    public int getTweezersTopColor() {
        return tweezersTopColor;
    }

    public void setTweezersTopColor(int tweezersTopColor) {
        this.tweezersTopColor = tweezersTopColor;
    }

    public int getTweezersBottomColor() {
        return tweezersBottomColor;
    }

    public void setTweezersBottomColor(int tweezersBottomColor) {
        this.tweezersBottomColor = tweezersBottomColor;
    }

    /**
     * resistanceUpColor starts equal to decreaseColor and resistanceDownColor to increaseColor;
     * each can be changed without affecting the others.
     */
    public int getResistanceUpColor() {
        return resistanceUpColor;
    }

    public void setResistanceUpColor(int resistanceUpColor) {
        this.resistanceUpColor = resistanceUpColor;
    }

    public int getResistanceDownColor() {
        return resistanceDownColor;
    }

    public void setResistanceDownColor(int resistanceDownColor) {
        this.resistanceDownColor = resistanceDownColor;
    }

    public int getResistanceBaseColor() {
        return resistanceBaseColor;
    }

    public void setResistanceBaseColor(int resistanceBaseColor) {
        this.resistanceBaseColor = resistanceBaseColor;
    }

    /**
     * The threeAtr long and short colours are a pair with the same defaults as increaseColor and
     * decreaseColor.
     */
    public int getThreeAtrLongColor() {
        return threeAtrLongColor;
    }

    public void setThreeAtrLongColor(int threeAtrLongColor) {
        this.threeAtrLongColor = threeAtrLongColor;
    }

    public int getThreeAtrShortColor() {
        return threeAtrShortColor;
    }

    public void setThreeAtrShortColor(int threeAtrShortColor) {
        this.threeAtrShortColor = threeAtrShortColor;
    }

    /** The chart settings live in the app's one preferences file. */
    public SharedPreferences getPreferences(Context context) {
        // Nothing in this class loads its fields from these preferences or saves them back;
        // callers do any loading or saving.
        return AppPreferences.INSTANCE.getPreferences();
    }
}
