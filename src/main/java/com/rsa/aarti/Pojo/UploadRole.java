package com.rsa.aarti.Pojo;

/** Response of APIInterface.getUploadRole: picker rows, the same as UploadBusinessUnit's. */
public class UploadRole extends UploadBusinessUnit {

    private final static long serialVersionUID = 3629169282217591479L;

}
