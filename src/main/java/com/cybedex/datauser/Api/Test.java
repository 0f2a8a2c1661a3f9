/*
 * Declares the empty public class Test, with no fields or methods.
 */
package com.cybedex.datauser.Api;

public class Test {
}
