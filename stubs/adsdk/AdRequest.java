// Stand-in for the ads SDK's ad request.
package adsdk;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
