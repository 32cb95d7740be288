package com.almenix.gp.model;

/**
 * The SDK's answer envelope: code 0 is a success, any other code comes with msg.
 */
@JsonBean
public class BaseResult {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "BaseResult{code=" + code + ", msg='" + msg + "'}";
    }
}
