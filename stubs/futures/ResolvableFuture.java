// Stand-in for the futures library's resolvable future: an AbstractFuture its owner settles.
package futures;

public final class ResolvableFuture extends AbstractFuture {
}
