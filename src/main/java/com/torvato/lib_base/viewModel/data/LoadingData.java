package com.torvato.lib_base.viewModel.data;

/**
 * What a loading observer shows: status 1001 shows the loading dialog with loadingTips, 1002 hides it.
 */
public class LoadingData {
    private int status;
    private String loadingTips;

    public LoadingData(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoadingTips() {
        return loadingTips;
    }

    public void setLoadingTips(String loadingTips) {
        this.loadingTips = loadingTips;
    }
}
