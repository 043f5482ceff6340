/*
 * Declares the two screen-switching callbacks: a default page at a position, or favourites.
 */
package com.telvomex.maithilivideo.navigation;

public interface NavigationManager {

    void defaultFragment(int pagePosition, boolean firstRun);
    void favouriteFragment();



}
