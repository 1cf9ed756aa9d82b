// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone): BaseRouter.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Base of routers: sends commands to the buffer that feeds the current navigator. */
public abstract class BaseRouter {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommand(Command command) {
        commandBuffer.executeCommand(command);
    }
}
