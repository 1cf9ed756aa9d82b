// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone.commands): Back.
package ru.terrakok.cicerone.commands;

/** Goes back one screen; on the last screen the navigator exits. */
public class Back implements Command {
}
