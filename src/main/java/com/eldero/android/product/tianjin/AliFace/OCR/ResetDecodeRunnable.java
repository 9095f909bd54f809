/*
 * Clears the owner fragment's abDecodeProcessing flag so that later frames or pictures can be
 * decoded again. The owner field must be set before run is called.
 */
package com.eldero.android.product.tianjin.AliFace.OCR;

public class ResetDecodeRunnable implements Runnable {
    public TjBaseCameraFragment owner;
    @Override
    public void run() {
        owner.abDecodeProcessing.set(false);
    }
}
