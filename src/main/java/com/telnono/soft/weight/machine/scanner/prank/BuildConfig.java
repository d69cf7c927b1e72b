package com.telnono.soft.weight.machine.scanner.prank;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
