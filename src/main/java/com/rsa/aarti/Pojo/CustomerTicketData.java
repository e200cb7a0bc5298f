package com.rsa.aarti.Pojo;

import java.io.Serializable;

/** Response of APIInterface.getCustomerTicketList; no caller reads its content. */
public class CustomerTicketData implements Serializable {

    private final static long serialVersionUID = -7192099730003329073L;

}
