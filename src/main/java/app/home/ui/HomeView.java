/*
 * Extends MvpView with queries that build, resolve and format URLs and paths.
 */
package app.home.ui;

public interface HomeView<V extends BaseView> extends MvpView<V> {

    String buildUrl(String upgradeUrl);

    String getBaseUrl();

    String resolveUrl(String url);

    String formatPath(String path);

}
