// Stand-in for Crashlytics' BreadcrumbHandler.
package breadcrumbhandlers;

public interface BreadcrumbHandler {
}
