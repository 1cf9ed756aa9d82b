// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone.commands): BackTo.
package ru.terrakok.cicerone.commands;

/** Goes back to the screen with the key; a null key means the root. */
public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
