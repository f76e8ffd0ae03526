// Stand-in of Forge's EventBus (1.12.2): calls each @SubscribeEvent method of the registered objects
// whose parameter type takes the event, in the order registered; a canceled event reaches only the
// handlers that ask for canceled events.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public final List<Object> registered = new ArrayList<>();

    public void register(Object target) {
        registered.add(target);
    }

    public boolean post(Event event) {
        for (Object target : new ArrayList<>(registered)) {
            for (Method method : target.getClass().getMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe != null && method.getParameterTypes()[0].isInstance(event)
                        && (!event.isCanceled() || subscribe.receiveCanceled())) {
                    try {
                        method.invoke(target, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
        return event.isCanceled();
    }
}
