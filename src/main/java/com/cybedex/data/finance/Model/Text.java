package com.cybedex.data.finance.Model;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class Text {
}
