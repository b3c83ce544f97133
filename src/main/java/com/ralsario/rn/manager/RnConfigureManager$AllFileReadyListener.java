package com.ralsario.rn.manager;

public interface RnConfigureManager$AllFileReadyListener {
    void onAllFilesReady();
}
