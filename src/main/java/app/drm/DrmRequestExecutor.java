package app.drm;

import android.annotation.TargetApi;

import e.f.b.a.d.r;

import java.util.UUID;

@TargetApi(18)
public interface DrmRequestExecutor {
    /**
     * Sends the key request for the given DRM scheme and returns the raw response bytes.
     */
    byte[] executeKeyRequest(UUID uuid, r.KeyRequest keyRequest) throws Exception;

    byte[] executeProvisionRequest(UUID uuid, r.ProvisionRequest provisionRequest) throws Exception;
}
