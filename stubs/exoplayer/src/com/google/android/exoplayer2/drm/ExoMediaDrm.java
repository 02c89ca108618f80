/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: the DRM session's key and provisioning requests, which the app's DRM callback
 * (app.drm.DrmRequestExecutor) sends.
 */
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm {

    final class KeyRequest {
    }

    final class ProvisionRequest {
    }
}
