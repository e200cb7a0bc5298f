/*
 * Wraps a list of Languagemodel items under result; the list is null until set and is stored by
 * reference, not copied.
 */
package com.rsa.aarti.Model;

import java.util.ArrayList;

public class Language_Data {
    private ArrayList<Languagemodel> result;

    public ArrayList<Languagemodel> getResult() {
        return result;
    }

    public void setResult(ArrayList<Languagemodel> result) {
        this.result = result;
    }
}
