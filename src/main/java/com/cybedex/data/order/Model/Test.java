package com.cybedex.data.order.Model;

/**
 * Declares no fields or methods, so it holds no state.
 */
public class Test {
}
