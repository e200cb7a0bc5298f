/*
 * Declares a class with no fields or methods; its instances hold no data.
 */
package com.rsa.aarti.Model;

public class CustomerVisit {
}
