// Stand-in for Forge 1.12.2's FMLInitializationEvent, which no registry serves here: the init lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
