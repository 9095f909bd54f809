// Stand-in for Huawei Scan Kit (HMS) HmsScanAnalyzerOptions: format and photo mode for ScanUtil.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int format;
    public final boolean photoMode;

    HmsScanAnalyzerOptions(int format, boolean photoMode) {
        this.format = format;
        this.photoMode = photoMode;
    }

    public static class Creator {
        /**
         * Format is fixed at ALL_SCAN_TYPE; Scan Kit's Creator sets it through setHmsScanTypes.
         */
        private int format = HmsScanBase.ALL_SCAN_TYPE;
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(format, photoMode);
        }
    }
}
