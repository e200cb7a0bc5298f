/*
 * Declares a class with no fields or methods; its instances carry no state.
 */
package com.rsa.aarti.Model;

public class CustomerInfo {
}
