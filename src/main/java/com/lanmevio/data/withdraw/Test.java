/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanmevio.data.withdraw;

public class Test {

}
