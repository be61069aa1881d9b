/*
 * Holds five consecutive int constants, 2132082695 through 2132082699, in a final class whose
 * private constructor blocks instantiation.
 */
package com.beldatro.nextbus;

public final class R$xml {
   public static final int standalone_badge = 2132082695;
   public static final int standalone_badge_gravity_bottom_end = 2132082696;
   public static final int standalone_badge_gravity_bottom_start = 2132082697;
   public static final int standalone_badge_gravity_top_start = 2132082698;
   public static final int standalone_badge_offset = 2132082699;

   private R$xml() {
   }
}
