/*
 * Response holder whose data list reuses the HomeCard type defined inside HomeFeed.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class GetlabelCardinfoBean {

    public int code;
    public String msg;
    public ArrayList<HomeFeed.HomeCard> data;
}
