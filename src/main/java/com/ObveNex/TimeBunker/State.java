/*
 * Phases of LogoScene's timed logo fade: fade in, hold, fade out.
 */
package com.ObveNex.TimeBunker;

enum State
  {
  FadeIn,
  Wait,
  FadeOut
  }
