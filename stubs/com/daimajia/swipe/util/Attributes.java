// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): only the members the message lists call.
package com.daimajia.swipe.util;

/**
 * Stand-in for AndroidSwipeLayout's com.daimajia.swipe.util.Attributes (not served): the open mode of
 * a list's swipe rows.
 */
public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
