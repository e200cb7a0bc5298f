/*
 * Holds one option's text and identifier as plain strings, read and written through getters and
 * setters without any checks.
 */
package com.rsa.aarti.quiz;

public class Opt_model {

    String opt_val;
    String opt_id;

    public String getOptVal() {
        return opt_val;
    }

    public void setOptVal(String optVal) {
        opt_val = optVal;
    }

    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }
}
