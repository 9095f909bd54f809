// Stand-in for the Megvii action-liveness engine (com.megvii.kas.livenessdetection.Detector).
// No engine and no licence here: init (B) fails as an unlicensed engine does, frames are not analysed.
package com.megvii.kas.livenessdetection;

import android.content.Context;

public class Detector {

    /** Detection step (the action asked of the user). */
    public enum c_2 {
        NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, DONE
    }

    /** Why a detection failed. */
    public enum a_2 {
        ACTIONBLEND, NOTVIDEO, TIMEOUT, FACELOST
    }

    /** Detection listener. */
    public interface b_2 {
        c_2 O(g.n.a.a.b_2 frame);

        void z0(long remainTime, g.n.a.a.b_2 frame);

        void n0(a_2 type);
    }

    private b_2 listener;

    public Detector(Context context, g.n.a.a.a_2 config) {
    }

    /** init: without a licensed engine this always fails. */
    public boolean B(Context context, String model, String warn) {
        return false;
    }

    public void K(b_2 listener) {
        this.listener = listener;
    }

    public void p(c_2 step) {
    }

    public void r(byte[] data, int width, int height, int orientation) {
    }

    public void J() {
    }

    public void I() {
        listener = null;
    }

    /** The collected delta and images: none without an engine. */
    public g.n.a.a.d.a_2 v() {
        return new g.n.a.a.d.a_2();
    }
}
