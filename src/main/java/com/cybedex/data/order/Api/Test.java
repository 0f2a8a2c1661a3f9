package com.cybedex.data.order.Api;

/**
 * Has no fields or methods, and nothing below refers to it.
 */
public class Test {
}
