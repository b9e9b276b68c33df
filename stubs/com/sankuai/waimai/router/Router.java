/**
 * Stand-in for Meituan's WMRouter (not served by the registries used here): looks up a service
 * implementation by interface and key among the providers registered through the standard
 * META-INF/services files, matched by their @RouterService annotation.
 */
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.annotation.RouterService;

import java.util.ServiceLoader;

public final class Router {
    private Router() {
    }

    /** A new instance of the implementation registered for clazz under key, or null if none. */
    public static <I> I getService(Class<I> clazz, String key) {
        for (ServiceLoader.Provider<I> provider
                : (Iterable<ServiceLoader.Provider<I>>) ServiceLoader.load(clazz, clazz.getClassLoader()).stream()::iterator) {
            if (matches(provider.type(), clazz, key)) {
                // Always a new instance, unlike WMRouter, which returns one shared instance for
                // services marked singleton.
                return provider.get();
            }
        }
        return null;
    }

    private static boolean matches(Class<?> type, Class<?> clazz, String key) {
        RouterService service = type.getAnnotation(RouterService.class);
        if (service == null) {
            return false;
        }
        boolean hasInterface = false;
        for (Class<?> c : service.interfaces()) {
            if (c == clazz) {
                hasInterface = true;
                break;
            }
        }
        if (!hasInterface) {
            return false;
        }
        for (String k : service.key()) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
