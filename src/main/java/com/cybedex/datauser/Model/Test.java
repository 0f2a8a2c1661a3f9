package com.cybedex.datauser.Model;

/**
 * Declares no fields or methods and has no behaviour of its own.
 */
public class Test {
}
