// Stand-in for the ads library's base of its signal marker classes, which add nothing to it.
package flows;

public abstract class FlowBuilders {
}
