/*
 * Empty package-private type; MyMessageDetailAdapter's list holds elements of this type.
 */
package com.rsa.aarti.MyPageFragments;

class MyMessageDetail {
}
