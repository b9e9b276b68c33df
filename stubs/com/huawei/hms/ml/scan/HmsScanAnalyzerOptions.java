/** Stand-in for the Huawei HMS Scan Kit (not served by any public registry): decoding options (code types, photo mode). */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private final int[] scanTypes;
    private final boolean photoMode;

    private HmsScanAnalyzerOptions(int[] scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int[] scanTypes = {0};
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... more) {
            int[] all = new int[1 + (more == null ? 0 : more.length)];
            all[0] = type;
            if (more != null) {
                System.arraycopy(more, 0, all, 1, more.length);
            }
            scanTypes = all;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes.clone(), photoMode);
        }
    }
}
