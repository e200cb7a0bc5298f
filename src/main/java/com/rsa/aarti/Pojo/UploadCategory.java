package com.rsa.aarti.Pojo;

/** Response of APIInterface.getValues / APIInterface.getUploadCategory: picker rows, the same as UploadBusinessUnit's. */
public class UploadCategory extends UploadBusinessUnit {

    private final static long serialVersionUID = -2464138753552207800L;

}
