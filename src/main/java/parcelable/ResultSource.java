/*
 * Declares one method, getResult, for types that can supply an n_2 result.
 */
package parcelable;

import A1.n_2;

public interface ResultSource {
    n_2 getResult();
}
