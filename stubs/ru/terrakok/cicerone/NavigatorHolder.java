// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone): the NavigatorHolder interface.
package ru.terrakok.cicerone;

/** Where an activity plugs its navigator in while it is resumed. */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
