/*
 * Holds five mutable static int fields by name, each 0 until assigned, and its private constructor
 * prevents instances.
 */
package com.jalderio.or_abs;

public final class R$xml {

  private R$xml() {}

  public static int standalone_badge;
  public static int standalone_badge_gravity_bottom_end;
  public static int standalone_badge_gravity_bottom_start;
  public static int standalone_badge_gravity_top_start;
  public static int standalone_badge_offset;
}
