package com.rsa.aarti.Pojo;

import java.io.Serializable;

/** Response of APIInterface.getPickList; no caller reads its content. */
public class PickList implements Serializable {

    private final static long serialVersionUID = -7303889886391170145L;

}
