/*
 * Pairs a module name with a last-sync value; both are plain strings with no format check, and
 * either reads null until its setter runs.
 */
package com.rsa.aarti.Model;

public class LastModifiedModel {
    String modulename;
    String last_sync;

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }
}
