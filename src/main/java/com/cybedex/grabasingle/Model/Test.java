package com.cybedex.grabasingle.Model;

/**
 * Declares no fields or methods.
 */
public class Test {

}
