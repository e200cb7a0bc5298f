/*
 * Declares a class with no members; its instances hold no data.
 */
package com.rsa.aarti.Model;

public class MyExpanses {
}
