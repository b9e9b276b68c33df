/** Stand-in for the Huawei HMS Scan Kit (not served by any public registry): receives the codes the camera view found. */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
