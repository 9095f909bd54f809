/*
 * Declares an empty final class with no fields or methods.
 */
package com.eldero.android.product.tianjin.camerax;

public final class CustomerCameraActivityKt {
}
