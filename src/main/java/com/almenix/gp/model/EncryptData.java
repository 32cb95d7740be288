package com.almenix.gp.model;

/**
 * The vendor server's body: data is the answer, encrypted when the build-cipher-text header
 * comes with it, else the answer's JSON text itself.
 */
@JsonBean
public class EncryptData {
    public String data;
}
