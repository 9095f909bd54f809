/*
 * Defines a pull-based video source: start and stop control capture, finish marks the end,
 * getVideoFrame hands out queued frames or end markers, and setRectInfo passes a face rectangle
 * back for display. VideoFrame carries one frame's bytes with size, rotation and target width.
 */
package com.elvetia.camera.view;

public interface FOSIVideoSource {
    class VideoFrame {
        private int frameHeight;
        private int frameWidth;

        private int cameraRotation;
        private float targetWidth;

        private byte[] videoData;

        public boolean end;

        /**
         * Height comes before width.
         */
        public VideoFrame(int frameHeight, int frameWidth, int cameraRotation, float targetWidth, byte[] data,
                          boolean endOfStream) {
            this.frameHeight = frameHeight;
            this.frameWidth = frameWidth;
            this.cameraRotation = cameraRotation;
            this.targetWidth = targetWidth;
            // A null data leaves videoData null, as in end markers.
            if (data != null) {
                videoData = data;
            }
            end = endOfStream;
        }

        /**
         * The argument is ignored; the result is always an end marker with zero sizes and null
         * data.
         */
        public VideoFrame(boolean end) {
            this(0, 0, 0, 0, null, true);
        }

        public int getCameraRotation() {
            return cameraRotation;
        }

        public int getFrameHeight() {
            return frameHeight;
        }

        public int getFrameWidth() {
            return frameWidth;
        }

        public float getTargetWidth() {
            return targetWidth;
        }

        public byte[] getVideoData() {
            return videoData;
        }

        public boolean isEnd() {
            return end;
        }
    }

    void clearBuffers();

    void finish();

    VideoFrame getVideoFrame();

    void setRectInfo(float[] rectInfo);

    void start();

    void stop();
}
