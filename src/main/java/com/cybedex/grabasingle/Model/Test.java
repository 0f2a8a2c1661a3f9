/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.cybedex.grabasingle.Model;

public class Test {

}
