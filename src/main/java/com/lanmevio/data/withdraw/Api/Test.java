package com.lanmevio.data.withdraw.Api;

/**
 * Empty class with no fields or methods.
 */
public class Test {
}
