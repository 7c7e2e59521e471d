/*
 * A small stand-in for the JellyToggleButton library (com.nightonke.jellytogglebutton), which can't
 * be had here: no registry this project reaches serves it. Written from its caller in the app, with
 * only the members it uses.
 */
package com.nightonke.jellytogglebutton;

/** Where the toggle rests: LEFT is unchecked, RIGHT is checked. */
public enum State {
    LEFT,
    RIGHT
}
