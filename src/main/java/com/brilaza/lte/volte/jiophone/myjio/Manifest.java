/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.brilaza.lte.volte.jiophone.myjio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brilaza.lte.volte.jiophone.myjio.permission.C2D_MESSAGE";
  }
}
