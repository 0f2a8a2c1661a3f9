/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lanmevio.data.withdraw.Model;

public class Test {
}
