/*
 * Issues runtime permission requests; MediaStoreDataSource.create passes GalleryFragment in this
 * role.
 */
package e.g.gallery;

public interface PermissionRequester {

    void requestPermissions(String[] permissions, int requestCode);

}
