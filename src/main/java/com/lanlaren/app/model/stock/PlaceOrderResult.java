/*
 * Result of placing an order: code, msg and a text data value, with an optional Alter dialog of
 * title, text and two button labels.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

@JsonBean
public class PlaceOrderResult {
    public int code;
    public String msg;
    public Alter alter;
    public String data;
    public String location;
    public String title;
    @JsonBean
    public class Alter{
        public String title;
        public String text;
        public String button_cancle;
        public String button_confirm;
    }
}
