package com.rsa.aarti.dashboard.pojo;

import java.io.Serializable;

/** Response of APIInterface.getDashMainRep; no caller reads its content. */
public class DashMainModel implements Serializable {

    private final static long serialVersionUID = 3034576978259746141L;

}
