// Stand-in for the ad-services library's data source implementation; the service that answers comes with the subclass.
package model;

public abstract class RequestScopeImpl implements source.RequestScope {
}
