/*
 * Holds one entry's name and text; Gson fills it from JSON, and Serializable lets a list travel as
 * an Intent extra.
 */
package com.nortaria.how_happy_be_alone.data;

import java.io.Serializable;

public class MyData implements Serializable {
    public String catname;
    private String desc;

    public String getCatname() {
        return catname;
    }

    public String getDesc() {
        return desc;
    }
}
