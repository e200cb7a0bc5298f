/*
 * Holds one APIClient, created anew whenever a Callmethod is constructed.
 */
package com.rsa.aarti.Retrofit;

public class Callmethod {
    APIClient app = new APIClient();


}
