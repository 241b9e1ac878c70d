/*
 * Declares one callback that asks the host to show or hide ads.
 */
package com.ObveNex.TimeBunker;

interface IActivityRequestHandler {
    public void showAds(boolean show);
}
