// Stand-in for the elvetia native silent-liveness engine (vendor SDK, not served).
// init() goes through the project's FOSSilentEngine.initEngine, whose key check and native
// library check stay in force: with no licensed native library it answers a non-zero code.
// Without a licensed engine no face is ever detected and no image is collected.
package com.elvetia.silent.engine;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FaceEngineImpl implements FaceEngine {

    private final Map<String, Object> config;

    public FaceEngineImpl(Map<String, Object> config) {
        this.config = config;
    }

    @Override
    public String init() {
        return FOSSilentEngine.initEngine(config);
    }

    @Override
    public int setFacePercent(float min, float max) {
        return -1;
    }

    @Override
    public int detect(int height, int width, byte[] data, int rotation, FaceInfo faceInfo) {
        return -1;
    }

    @Override
    public List<Image> getCollectedImages(int maxSize, long waitTime) {
        return Collections.emptyList();
    }

    @Override
    public void release() {
    }
}
