package com.lanmevio.data.withdraw.Model;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class Test {
}
