// Stand-in for the services library's result type that a parcelable.ResultSource supplies.
package A1;

public interface n_2 {
}
