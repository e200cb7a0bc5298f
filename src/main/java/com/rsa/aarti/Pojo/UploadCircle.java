package com.rsa.aarti.Pojo;

/** Response of APIInterface.getUploadCircle: picker rows, the same as UploadBusinessUnit's. */
public class UploadCircle extends UploadBusinessUnit {

    private final static long serialVersionUID = 3570452270458968661L;

}
