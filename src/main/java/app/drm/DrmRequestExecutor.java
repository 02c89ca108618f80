/*
 * Declares how a DRM key request or a provisioning request for a scheme UUID is turned into
 * response bytes; implementations may throw any exception.
 */
package app.drm;

import android.annotation.TargetApi;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.util.UUID;

@TargetApi(18)
public interface DrmRequestExecutor {
    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws Exception;

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws Exception;
}
