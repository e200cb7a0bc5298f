/*
 * Wraps a list of Lablemodel items under result; the list is null until set and is stored by
 * reference, not copied.
 */
package com.rsa.aarti.Model;

import java.util.ArrayList;

public class Lable_Data {
    private ArrayList<Lablemodel> result;

    public ArrayList<Lablemodel> getResult() {
        return result;
    }

    public void setResult(ArrayList<Lablemodel> result) {
        this.result = result;
    }
}
