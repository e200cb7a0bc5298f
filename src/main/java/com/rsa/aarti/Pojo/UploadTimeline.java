package com.rsa.aarti.Pojo;

/** Response of APIInterface.getUploadTimeline: picker rows, the same as UploadBusinessUnit's. */
public class UploadTimeline extends UploadBusinessUnit {

    private final static long serialVersionUID = 6674215471433936154L;

}
