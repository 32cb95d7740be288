/*
 * Holds a response code, a message and a list of OrderDetail.OrderInfo records for order history.
 */
package com.lanlaren.app.model.trade;

import com.lanlaren.app.model.JsonBean;
import com.lanlaren.app.model.stock.OrderDetail;

import java.util.ArrayList;

@JsonBean
public class OrderHistory {

    public int code;
    public String msg;
    public ArrayList<OrderDetail.OrderInfo> data;


}
