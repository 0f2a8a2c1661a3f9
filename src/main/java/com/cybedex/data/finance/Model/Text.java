/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.cybedex.data.finance.Model;

public class Text {
}
