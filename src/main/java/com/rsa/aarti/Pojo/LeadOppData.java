package com.rsa.aarti.Pojo;

import java.io.Serializable;

/** Response of APIInterface.getLeadOpp; no caller reads its content. */
public class LeadOppData implements Serializable {

    private final static long serialVersionUID = -4135156767421401293L;

}
