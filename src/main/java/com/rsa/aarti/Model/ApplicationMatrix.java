/*
 * Declares an empty model class; it has no fields or methods.
 */
package com.rsa.aarti.Model;

public class ApplicationMatrix {
}
