/*
 * Holds a public numeric code and message text, with no accessors.
 */
package com.nordavex.myfragment.HomePage.bean;

public class Mend {
    public int code;
    public String msg;


}
