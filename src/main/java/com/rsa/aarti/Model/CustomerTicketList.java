/*
 * Declares a class with no members; its instances carry no state.
 */
package com.rsa.aarti.Model;

public class CustomerTicketList {
}
