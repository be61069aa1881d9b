/*
 * Orders Scope objects lexicographically by their scope URI strings; both arguments must be Scope
 * instances or the cast fails.
 */
package app.auth.parcel;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  public final int compare(Object left, Object right) {
      Scope scope1 = (Scope)left;
      Scope scope2 = (Scope)right;
    return scope1.getScopeUri().compareTo(scope2.getScopeUri());
  }
}
