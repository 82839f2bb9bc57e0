/* Stand-in for xUtils 3 (org.xutils.ViewInjector): @ContentView / @ViewInject / @Event injection, written from this project's calls. */
package org.xutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class ViewInjector {

    /** Sets the activity's @ContentView layout (through its own setContentView), then injects views and events. */
    public void inject(Activity activity) {
        int layoutId = contentViewId(activity.getClass());
        if (layoutId != 0) {
            activity.setContentView(layoutId);
        }
        injectObject(activity, activity.getWindow().getDecorView());
    }

    /** Inflates the @ContentView layout of a fragment/holder, injects into it and returns it. */
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        int layoutId = contentViewId(fragment.getClass());
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        injectObject(fragment, view);
        return view;
    }

    private static boolean isOwnClass(Class<?> type) {
        String name = type.getName();
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android."));
    }

    private static int contentViewId(Class<?> type) {
        for (Class<?> c = type; c != null && isOwnClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView.value();
            }
        }
        return 0;
    }

    private static View find(View root, int id, Class<?> owner, String member) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Invalid id for " + owner.getSimpleName() + "." + member + ": view not found in layout");
        }
        return view;
    }

    private static void injectObject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, find(root, viewInject.value(), c, field.getName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : event.value()) {
                    bind(find(root, id, c, method.getName()), event.type(), handler, method);
                }
            }
        }
    }

    private static void bind(View view, Class<?> listenerType, final Object handler, final Method method) {
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method called, Object[] args) throws Throwable {
                        if (called.getDeclaringClass() == Object.class) {
                            if ("equals".equals(called.getName())) {
                                return proxy == args[0];
                            }
                            return "hashCode".equals(called.getName()) ? System.identityHashCode(proxy) : "Event->" + method.getName();
                        }
                        Object result;
                        try {
                            // Every event reaches the handler method here, while xUtils' own
                            // listener proxy drops a repeated click that comes within a short
                            // interval of the previous one.
                            result = method.getParameterTypes().length == 0 ? method.invoke(handler) : method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (called.getReturnType() == boolean.class) {
                            return result instanceof Boolean ? result : Boolean.FALSE;
                        }
                        return null;
                    }
                });
        try {
            view.getClass().getMethod("set" + listenerType.getSimpleName(), listenerType).invoke(view, listener);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot bind " + listenerType.getSimpleName() + " to " + method.getName(), e);
        }
    }
}
