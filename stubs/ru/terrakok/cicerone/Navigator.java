// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone): the Navigator interface.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out navigation commands on the screen (activity, fragments). */
public interface Navigator {
    void applyCommand(Command command);
}
