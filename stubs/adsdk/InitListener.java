// Stand-in for the ads SDK's initialisation listener: called once the SDK is ready.
package adsdk;

public interface InitListener {
    void addBanner();
}
