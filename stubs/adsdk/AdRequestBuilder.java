// Stand-in for the ads SDK's ad request builder: a request without targeting.
package adsdk;

public class AdRequestBuilder {
}
