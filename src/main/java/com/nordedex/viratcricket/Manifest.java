/*
 * Holds the app-specific C2D_MESSAGE permission name as a compile-time constant.
 */
package com.nordedex.viratcricket;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.nordedex.viratcricket.permission.C2D_MESSAGE";
  };
}
