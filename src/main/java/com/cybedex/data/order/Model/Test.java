/*
 * Declares the empty public class Test, with no fields or methods.
 */
package com.cybedex.data.order.Model;

public class Test {
}
