// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone.commands): SystemMessage.
package ru.terrakok.cicerone.commands;

public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
