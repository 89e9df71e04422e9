// Stand-in for the navigation library's marker for holders of back stack entries' view model stores.
package navigation;

public interface ViewModelStoreProvider {
}
