/*
 * Declares an empty public class with no fields or methods.
 */
package com.cybedex.data.order.Api;

public class Test {
}
