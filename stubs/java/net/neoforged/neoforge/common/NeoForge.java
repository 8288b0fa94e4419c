// Stands in for NeoForge's NeoForge: the game event bus, which refuses mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(eventClass -> {
        if (IModBusEvent.class.isAssignableFrom(eventClass)) {
            throw new IllegalArgumentException(eventClass + " belongs on a mod bus, not the game bus");
        }
    }).build();
}
