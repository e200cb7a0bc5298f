package com.rsa.aarti.dashboard.pojo;

import java.io.Serializable;

/** Response of APIInterface.getReportData; no caller reads its content. */
public class RepDataModel implements Serializable {

    private final static long serialVersionUID = 5067221403592317631L;

}
