package com.cybedex.data.finance.Api;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class Test {
}
