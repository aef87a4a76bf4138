/*
 * Holds the custom permission name declared under this app's package.
 */
package net.milabex.recentlauncher;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="net.milabex.recentlauncher.permission.C2D_MESSAGE";
  }
}
