/*
 * Final class with no members of its own, only what flows.FlowBuilders supplies.
 */
package ads;

public final class AdInputSignal extends flows.FlowBuilders {
}
