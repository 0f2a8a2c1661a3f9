/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.cybedex.data.finance;

public class Test {
}
