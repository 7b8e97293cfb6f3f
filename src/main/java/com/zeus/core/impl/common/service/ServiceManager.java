/*
 * Process-wide registry mapping a name to a service object, so a plugin such as a channel pay
 * service can be registered and later looked up by name. An unregistered name gives null.
 */
package com.zeus.core.impl.common.service;

import com.zeus.core.impl.base.IService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description：服务注册表
 */
public class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();
    private final Map<String, IService> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void registerService(String name, IService service) {
        // Registering a name again replaces the earlier service; ConcurrentHashMap rejects a null
        // name or service with NullPointerException.
        services.put(name, service);
    }

    public IService getService(String name) {
        return services.get(name);
    }

}
