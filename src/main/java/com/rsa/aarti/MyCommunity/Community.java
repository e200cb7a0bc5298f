/*
 * Declares a single method that takes a user id and a parameter string.
 */
package com.rsa.aarti.MyCommunity;

public interface Community {
    public void getOffisocioData(String userId, String param);
}
