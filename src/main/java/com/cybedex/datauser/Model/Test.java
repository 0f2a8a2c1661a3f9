/*
 * Declares an empty public class with no fields or methods.
 */
package com.cybedex.datauser.Model;

public class Test {
}
