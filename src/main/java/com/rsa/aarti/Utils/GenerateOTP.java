/*
 * Builds a one-time code of len decimal digits, each drawn 0 to 9 from a SecureRandom; leading
 * zeros are kept, and a len of zero or less gives an empty string.
 */
package com.rsa.aarti.Utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class GenerateOTP {
    public String getOTP(int len){
        StringBuilder otp= new StringBuilder();
        SecureRandom rnd=null;
        try {
            rnd = SecureRandom.getInstance("SHA1PRNG");
            for (int i=0;i<len;i++)
                otp.append(rnd.nextInt(10));
        } catch (NoSuchAlgorithmException e) {
        }
        return otp.toString();
    }

}
