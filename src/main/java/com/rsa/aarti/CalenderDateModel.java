package com.rsa.aarti;

import java.util.ArrayList;

/**
 * A delivery-mode code with its number, e.g. ("REV", "1"). The screens keep their lists in the two
 * static fields.
 */
public class CalenderDateModel {
    public static ArrayList<CalenderDateModel> date_data_array;
    public static ArrayList<CalenderDateModel> date_data_array1;

    private String code;
    private String value;

    public CalenderDateModel(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
