// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone.commands): Command.
package ru.terrakok.cicerone.commands;

/** A navigation command. */
public interface Command {
}
