package com.garnetec.install.tracker;

import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.HttpHelper;

final class PackageModifyRequest implements  Runnable {
    private final String action;
    private final String packageName;
    public void run() {
        HttpHelper.request("http://report.points.example/index.php/api/sdk/clickedandroid/pakagemodify?",
                new StringBuilder(String.valueOf(SdkParams.getBaseParams())).append("&action=").append(this.action)
                        .append("&packagename=").append(this.packageName).toString(), true);
    }
    PackageModifyRequest(final String action, final String packageName) {
        super();
        this.action = action;
        this.packageName = packageName;
    }
}
