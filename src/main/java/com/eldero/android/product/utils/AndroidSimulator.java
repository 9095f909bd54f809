/*
 * Declares an empty public class with no members of its own.
 */
package com.eldero.android.product.utils;

public class AndroidSimulator {
}
