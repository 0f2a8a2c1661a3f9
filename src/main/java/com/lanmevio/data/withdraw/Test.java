package com.lanmevio.data.withdraw;

/**
 * Empty class with no fields or methods.
 */
public class Test {

}
