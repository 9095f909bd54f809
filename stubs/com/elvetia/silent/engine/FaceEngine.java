// Stand-in for the elvetia silent-liveness engine interface (vendor SDK, not served).
package com.elvetia.silent.engine;

import java.util.List;

public interface FaceEngine {

    /** JSON {"code":..,"msg":..}; code 0 means the engine is ready. */
    String init();

    int setFacePercent(float min, float max);

    /** 0 when a live face has been collected. */
    int detect(int height, int width, byte[] data, int rotation, FaceInfo faceInfo);

    List<Image> getCollectedImages(int maxSize, long waitTime);

    void release();
}
